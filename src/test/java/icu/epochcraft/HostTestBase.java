package icu.epochcraft;

import icu.epochcraft.client.screen.AnswerScreen;
import icu.epochcraft.config.AnswerTimeConfig;
import icu.epochcraft.util.EnglishFightQuestion;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;

/** Boots the mod through the host's loader path once a JVM (one JVM a test class), then a fresh scene each test. */
public abstract class HostTestBase {
    private static boolean booted;
    protected Host host;

    /** Runs before the mod starts; by default the mod starts without a config file. */
    protected void beforeStart() throws Exception {
        Files.deleteIfExists(Path.of("config", "answer_time.json5"));
    }

    @BeforeEach
    void startScene() throws Exception {
        if (!booted) {
            beforeStart();
            Host.boot();
            booted = true;
        }
        AnswerTime.CONFIG = configForTest();
        host = new Host();
    }

    /** The config each test starts with: by default the defaults, whatever an earlier test changed. */
    protected AnswerTimeConfig configForTest() {
        return new AnswerTimeConfig();
    }

    protected String act(String line) {
        return host.act(line);
    }

    protected AnswerScreen screen() {
        return (AnswerScreen) class_310.method_1551().field_1755;
    }

    private Object screenField(String name) throws Exception {
        Field f = AnswerScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen());
    }

    /** The actions that answer the open question right, or wrong, as a player would type or click them. */
    protected String answer(boolean right) throws Exception {
        EnglishFightQuestion choice = (EnglishFightQuestion) screenField("englishQuestion");
        if (choice != null) {
            int index = right ? choice.getRightIndex() : (choice.getRightIndex() + 1) % choice.items.size();
            return act("click " + index);
        }
        float value = ((AnswerTimeFun.Mathematical) screenField("mathProblem")).Answer + (right ? 0 : 1);
        act("type " + (value == (int) value ? String.valueOf((int) value) : String.valueOf(value)));
        return act("key enter");
    }

    /** Only maths questions, so the answer is typed. */
    protected void mathsOnly() {
        AnswerTimeConfig.QuestionSetting q = AnswerTime.CONFIG.questionSetting;
        q.english = q.chinese = q.physics = q.chemistry = q.biology = q.geography = q.politics = q.history = q.life = q.riddle = false;
    }
}
