/*
 * Checks that values in the config file reach the mod at start and that an edit saved from the
 * config screen reaches both the running mod and the file. The hooks below write the file before
 * the one-time boot and keep the loaded config instead of fresh defaults.
 */
package icu.epochcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import icu.epochcraft.config.AnswerTimeConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.Widget;
import net.minecraft.class_2338;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ConfigTest extends HostTestBase {
    private static final Path FILE = Path.of("config", "answer_time.json5");

    @Override
    protected void beforeStart() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{ \"blockQuestionChance\": 100, \"switchFunction\": { \"blockBreak\": false },"
                + " \"mathematicalSetting\": { \"addition\": { \"count\": \"Ten\" } } }");
    }

    @Override
    protected AnswerTimeConfig configForTest() {
        // Keeping the loaded config lets the first asserts see the file's 100 and Ten, not the
        // defaults.
        return AnswerTime.CONFIG;
    }

    @Test
    void fileValuesReachTheModAtStartAndScreenSavesReachTheModAndTheFile() throws Exception {
        assertEquals(100, AnswerTime.CONFIG.blockQuestionChance);
        assertEquals(AnswerTimeConfig.DigitCount.Ten, AnswerTime.CONFIG.mathematicalSetting.addition.count);
        act("break 2 0 0");
        assertNull(screen());
        // blockBreak false in the file lets the break go through without a question despite chance
        // 100.
        assertTrue(host.world.method_8320(new class_2338(2, 0, 0)).method_26215());

        act("config");
        int index = 0;
        for (Widget w : class_310.method_1551().field_1755.widgets) {
            if (w.describe().contains("switchFunction.blockBreak")) break;
            index++;
        }
        act("click " + index);
        // Five backspaces erase false before true is typed.
        for (int i = 0; i < 5; i++) act("key backspace");
        act("type true");
        // Clicking the last widget must save and close the screen.
        act("click " + (class_310.method_1551().field_1755.widgets.size() - 1));
        assertNull(class_310.method_1551().field_1755);
        assertTrue(AnswerTime.CONFIG.switchFunction.blockBreak);
        assertTrue(Files.readString(FILE).contains("\"blockBreak\": true"));
        assertTrue(act("break 3 0 0").contains("screen Answer Time"));
    }
}
