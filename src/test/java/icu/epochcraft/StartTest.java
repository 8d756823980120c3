/*
 * Checks a fresh start: the third spaced hit on the zombie opens an AnswerScreen, and a config
 * file absent at boot is written with the defaults.
 */
package icu.epochcraft;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import icu.epochcraft.client.screen.AnswerScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class StartTest extends HostTestBase {
    @Test
    void thirdHitOnTheZombieOpensAQuestionOnTheClient() {
        int zombie = host.zombie.method_5628();
        act("attack " + zombie);
        // Ten ticks let the hurt time pass so each hit counts; two hits open nothing yet.
        act("tick 10");
        act("attack " + zombie);
        act("tick 10");
        assertNull(class_310.method_1551().field_1755);
        String out = act("attack " + zombie);
        assertInstanceOf(AnswerScreen.class, class_310.method_1551().field_1755);
        assertTrue(out.contains("screen Answer Time:"), out);
    }

    @Test
    void missingConfigFileIsWrittenWithTheDefaults() throws Exception {
        String file = Files.readString(Path.of("config", "answer_time.json5"));
        // Two defaults stand for the rest: blockQuestionChance 20 and a digit count of Hundred.
        assertTrue(file.contains("\"blockQuestionChance\": 20") && file.contains("\"count\": \"Hundred\""), file);
    }
}
