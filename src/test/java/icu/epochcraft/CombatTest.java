/*
 * Plays fights through the host: hits on mobs, end crystals and dragon parts, explosions beside
 * the dragon and dragon fireball clouds can open a question, and the tests check what a right or
 * wrong answer does, when hit counting and hurt time let a question open, and that each switch off
 * gives the game's own outcome. Attacks are spaced by ticks for hurt time and by sleeps for the
 * mod's real-time cooldown.
 */
package icu.epochcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import icu.epochcraft.config.AnswerTimeConfig;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1293;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1527;
import net.minecraft.class_1588;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatTest extends HostTestBase {
    /** Past LivingEntityMixin's 50 ms cooldown, which outlives a test. */
    @BeforeEach
    void pastCooldown() throws InterruptedException {
        Thread.sleep(60);
    }

    /** Hits at a player's pace: the hurt time runs out between hits. */
    private void hit(class_1297 target, int times) {
        for (int i = 0; i < times; i++) {
            if (i > 0) act("tick 10");
            act("attack " + target.method_5628());
        }
    }

    private int part() {
        return host.dragon.parts[0].method_5628();
    }

    private class_1295 cloud() {
        return host.world.entities.values().stream().filter(e -> e instanceof class_1295)
                .map(e -> (class_1295) e).findFirst().orElse(null);
    }

    private long hostiles() {
        return host.world.entities.values().stream().filter(e -> e instanceof class_1588).count();
    }

    @Test
    void mobQuestionRightRegeneratesAndKillsWrongSpawnsZombies() throws Exception {
        // With the default config the third spaced hit opens the question.
        hit(host.zombie, 3);
        assertNotNull(screen());
        answer(true);
        // The player's first effect must equal this class_1293 built from regeneration, 200 and 0.
        assertEquals(new class_1293("regeneration", 200, 0, false, true, true), host.player.effects.get(0));
        assertTrue(host.zombie.removed);
        Thread.sleep(60);
        hit(host.cow, 3);
        answer(false);
        // A wrong answer leaves three class_1588 entities, each within a horizontal distance of 6
        // of the origin.
        assertEquals(3, hostiles());
        host.world.entities.values().stream().filter(e -> e instanceof class_1588)
                .forEach(z -> assertTrue(Math.hypot(z.x, z.z) <= 6, z.toString()));
    }

    @Test
    void crystalHitAsksMathsAndRightRemovesIt() throws Exception {
        act("attack " + host.crystal.method_5628());
        assertNotNull(screen());
        assertFalse(host.crystal.removed);
        answer(true);
        assertTrue(host.crystal.removed);
        assertNull(host.clientWorld.method_8469(host.crystal.method_5628()));
    }

    @Test
    void dragonPartHitAsksAndRightDealsAmountTimesTimeLeftTwiceExplosionAsksThePlayer() throws Exception {
        act("attack " + part());
        assertEquals(200, host.dragon.method_6032());
        act("tick 50");
        answer(true);
        // After 50 of 200 ticks, 0.75 of the time is left: 1 × 0.75 × 2 = 1.5, so health is 198.5.
        assertEquals(200 - 1 * 0.75f * 2, host.dragon.method_6032(), 1e-4);
        act("tick 10");
        act("explode 0 0 -5");
        assertNotNull(screen());
        // The explosion asks the player and does nothing to the dragon before the answer.
        assertEquals(198.5f, host.dragon.method_6032());
        answer(true);
        // Answered at once, the explosion's 10 is doubled: 198.5 − 20.
        assertEquals(198.5f - 10 * 2, host.dragon.method_6032(), 1e-4);
    }

    @Test
    void chargingOffKeepsTheDragonFromChargingAndPushingThePlayer() {
        act("tick");
        // Charging off keeps phase field_7073 and vz at 0; switching it on gives field_7078 and a
        // push with vz above 0.
        assertEquals(class_1527.field_7073, host.dragon.phase());
        assertEquals(0, host.player.vz);
        AnswerTime.CONFIG.doDragonCharging = true;
        act("tick");
        assertEquals(class_1527.field_7078, host.dragon.phase());
        assertTrue(host.player.vz > 0);
    }

    @Test
    void fireballBesideThePlayerAsksAndRightRemovesTheCloud() throws Exception {
        act("fireball 1 0 1");
        class_1295 cloud = cloud();
        assertEquals(host.dragon, cloud.owner);
        assertNotNull(screen());
        answer(true);
        assertTrue(cloud.removed);
    }

    @Test
    void onlyEveryNthHitAsks() throws Exception {
        // With mobAnswerHits at 2 the second hit asks; escape restarts the count, so the third hit
        // doesn't.
        AnswerTime.CONFIG.mobAnswerHits = 2;
        hit(host.zombie, 1);
        assertNull(screen());
        act("tick 10");
        hit(host.zombie, 1);
        assertNotNull(screen());
        act("key escape");
        Thread.sleep(60);
        act("tick 10");
        hit(host.zombie, 1);
        assertNull(screen());
    }

    @Test
    void noQuestionWhileTheHurtTimeRuns() throws Exception {
        AnswerTime.CONFIG.mobAnswerHits = 1;
        act("attack " + host.cow.method_5628());
        act("key escape");
        Thread.sleep(60);
        act("attack " + host.cow.method_5628());
        // A hit inside the hurt time doesn't count; after 10 ticks the next one asks.
        assertNull(screen());
        act("tick 10");
        act("attack " + host.cow.method_5628());
        assertNotNull(screen());
        act("key escape");
        act("attack " + part());
        answer(true);
        act("attack " + part());
        assertNull(screen());
        // The answered part hit takes 1 × 1 × 2 = 2 and the second, which asks nothing, the plain
        // 1.
        assertEquals(200 - 2 - 1, host.dragon.method_6032(), 1e-4);
    }

    @Test
    void englishFightHitsAreLeftToTheEnchantment() {
        act("select 1");
        hit(host.zombie, 2);
        act("tick 10");
        act("select 0");
        hit(host.zombie, 2);
        assertNull(screen());
        // Slot 1 hits deal 7 each and slot 0 hits 1 each: 20 − 14 − 2 = 4; only slot 0 hits count,
        // so the fifth hit is the third counted and asks.
        assertEquals(20 - 7 * 2 - 2, host.zombie.method_6032());
        act("tick 10");
        hit(host.zombie, 1);
        assertNotNull(screen());
    }

    /** Everything a player does in a fight, expecting no question and the game's own outcome. */
    private void fightsAsVanilla() {
        hit(host.zombie, 3);
        act("attack " + host.crystal.method_5628());
        act("attack " + part());
        act("explode 0 0 -5");
        act("fireball 1 0 1");
        assertNull(screen());
        assertEquals(17, host.zombie.method_6032());
        assertTrue(host.crystal.removed);
        assertEquals(200 - 1 - 10, host.dragon.method_6032());
        // Vanilla figures: three hits take 3 of the zombie's 20, the part hit 1 and the explosion
        // 10 of the dragon's 200, and the cloud's method_5599 stays 3.
        assertEquals(3, cloud().method_5599());
    }

    @Test
    void eachSwitchOffLeavesVanillaBehaviour() {
        AnswerTimeConfig.SwitchFunction s = AnswerTime.CONFIG.switchFunction;
        s.mob = s.endCrystal = s.dragon = s.dragonBall = false;
        fightsAsVanilla();
        // Then the whole mod off, on a fresh config and Host since the first fight changed the
        // scene.
        AnswerTime.CONFIG = new AnswerTimeConfig();
        AnswerTime.CONFIG.enable = false;
        host = new Host();
        fightsAsVanilla();
    }

    @Test
    void rightAnswerSparesANonHostileMobButGivesItTheBonusDamage() throws Exception {
        hit(host.cow, 3);
        answer(true);
        assertTrue(host.zombie.removed);
        assertFalse(host.cow.removed);
        // 10 minus three hits of 1 minus the bonus 1 × 2 leaves the cow at 5, not removed, while
        // the zombie is.
        assertEquals(10 - 3 - 1 * 2, host.cow.method_6032());
    }

    @Test
    void explosionBesideTheDragonWithNoPlayerInRangeIsLost() {
        // Moving the player to z 40 leaves nobody near the explosion at z −14, so nothing asks and
        // the dragon keeps 200.
        host.player.method_5808(0, 0, 40, 0, 0);
        act("explode 0 0 -14");
        assertNull(screen());
        assertEquals(200, host.dragon.method_6032());
    }

    @Test
    void wrongAnswerHealsTheDragonBy10AndDoublesTheCloud() throws Exception {
        host.dragon.method_6033(150);
        act("attack " + part());
        answer(false);
        assertEquals(160, host.dragon.method_6032());
        act("fireball 1 0 1");
        answer(false);
        // Wrong answers heal the dragon from 150 to 160 and double the cloud's method_5599 from 3
        // to 6.
        assertEquals(6, cloud().method_5599());
    }
}
