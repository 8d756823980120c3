/*
 * Drives breaking, placing and opening through the host and checks the question each one asks: a
 * right answer lets the held-back action happen, while a wrong answer, escape, a timeout, a
 * changed block or an already pending question leave the world as it was. Loot chests ask a poem
 * instead, and its score scales the rolled loot.
 */
package icu.epochcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import icu.epochcraft.util.ChineseChestFun;

import net.minecraft.Blocks;
import net.minecraft.ChestBlockEntity;
import net.minecraft.class_2338;
import net.minecraft.class_2621;
import net.minecraft.class_2960;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BlockQuestionTest extends HostTestBase {
    @BeforeEach
    void everyBlockAsks() {
        // At 100 every tested break and use asks first, which each test relies on.
        AnswerTime.CONFIG.blockQuestionChance = 100;
        // Switches the other subjects off so answer() can type a maths result; the loot chests
        // still ask a poem.
        mathsOnly();
    }

    private String block(int x, int y, int z) {
        // Text of the method_8320 result there, compared against names such as stone, air and
        // furnace.
        return host.world.method_8320(new class_2338(x, y, z)).toString();
    }

    private class_2621 chest(int x) {
        return (class_2621) host.world.method_8321(new class_2338(x, 0, 1));
    }

    /** What the chest at x holds when its loot is rolled with no answer given, slot by slot. */
    private int[] plainLoot(int x) {
        ChestBlockEntity copy = new ChestBlockEntity();
        // The seeds must match those of the scene's chests at x 3 and x 4, or the per-slot
        // comparisons fail.
        copy.setLootTable(new class_2960("minecraft", "chests/simple_dungeon"), x == 3 ? 1234L : 5678L);
        copy.unpackLoot();
        int[] counts = new int[27];
        for (int i = 0; i < 27; i++) counts[i] = copy.method_5438(i).method_7947();
        return counts;
    }

    @Test
    void rightAnswerBreaksTheBlockAndDropsIt() throws Exception {
        act("break 2 0 0");
        assertEquals("stone", block(2, 0, 0));
        String out = answer(true);
        assertEquals("air", block(2, 0, 0));
        assertTrue(out.contains("drop 0: 1 stone at 2 0 0"), out);
    }

    @Test
    void rightAnswerPlacesTheHeldBlock() throws Exception {
        act("use 3 0 0");
        assertEquals("air", block(3, 1, 0));
        answer(true);
        assertEquals("stone", block(3, 1, 0));
        assertEquals(63, host.player.inventory.main[0].method_7947());
    }

    @Test
    void rightAnswerOpensTheFurnace() throws Exception {
        // The use is held back until answered, so nothing opens yet.
        assertFalse(act("use 2 0 1").contains("opened"));
        assertTrue(answer(true).contains("opened furnace at 2 0 1"));
    }

    @Test
    void poemAnswerMultipliesTheLootOrEmptiesIt() throws Exception {
        int[] plain3 = plainLoot(3);
        assertTrue(act("use 3 0 1").contains("【语文】"));
        assertTrue(answer(true).contains("chat: Poem answer: 100% correct"));
        // Only a second use opens it; at 100% each slot holds twice the plain roll, e.g. 3 becomes
        // 6.
        assertTrue(act("use 3 0 1").contains("opened chest at 3 0 1"));
        for (int i = 0; i < 27; i++) assertEquals(plain3[i] * 2, chest(3).method_5438(i).method_7947());

        act("use 4 0 1");
        assertTrue(answer(false).contains("chat: Poem answer: 0% correct"));
        act("use 4 0 1");
        // After 0% all 27 slots of the chest at x 4 are empty.
        for (int i = 0; i < 27; i++) assertTrue(chest(4).method_5438(i).isEmpty());
    }

    @Test
    void fractionalMultipleDoublesChosenSlotsClampsAndIsDroppedAfterUse() throws Exception {
        int[] plain = plainLoot(3);
        // 1.5 can't double every slot, so each slot may hold its plain count or twice it, and at
        // least one filled slot must have doubled.
        AnswerTime.CONFIG.baseMultiple = 1.5f;
        act("use 3 0 1");
        answer(true);
        act("use 3 0 1");
        int doubled = 0;
        for (int i = 0; i < 27; i++) {
            int count = chest(3).method_5438(i).method_7947();
            assertTrue(count == plain[i] || count == plain[i] * 2, "slot " + i + ": " + count);
            if (plain[i] > 0 && count == plain[i] * 2) doubled++;
        }
        assertTrue(doubled > 0);
        // Once the loot is used, ChineseChestFun no longer holds seed 1234.
        assertFalse(ChineseChestFun.hasSeed(1234L));

        // With a multiple of 10, ender pearls must stop at their stack size of 16.
        AnswerTime.CONFIG.baseMultiple = 10;
        act("use 4 0 1");
        answer(true);
        act("use 4 0 1");
        for (int i = 0; i < 27; i++) {
            if (chest(4).method_5438(i).method_7909() == Blocks.ENDER_PEARL) assertEquals(16, chest(4).method_5438(i).method_7947());
        }
    }

    @Test
    void chestWithoutLootTableOpensWithoutQuestion() {
        assertTrue(act("use 5 0 1").contains("opened chest at 5 0 1"));
        assertNull(screen());
    }

    @Test
    void pendingQuestionHoldsFurtherBreaks() throws Exception {
        act("break 2 0 0");
        // The second break comes while the first question is open and isn't queued, so only x 2
        // goes.
        act("break 3 0 0");
        answer(true);
        assertEquals("air", block(2, 0, 0));
        assertEquals("stone", block(3, 0, 0));
    }

    @Test
    void wrongAndEscapeLeaveTheBlock() throws Exception {
        act("break 2 0 0");
        answer(false);
        assertNull(screen());
        // After a wrong answer the next break asks again.
        assertTrue(act("break 2 0 0").contains("screen Answer Time"));
        act("key escape");
        assertNull(screen());
        assertEquals("stone", block(2, 0, 0));
    }

    @Test
    void timeoutLeavesTheBlock() throws Exception {
        act("break 3 0 0");
        // 199 ticks keep the screen open and the 200th closes it.
        act("tick 199");
        assertNotNull(screen());
        act("tick");
        assertNull(screen());
        assertEquals("stone", block(3, 0, 0));
    }

    @Test
    void blockChangedMeanwhileIsNotBroken() throws Exception {
        act("break 2 0 0");
        host.world.setBlock(new class_2338(2, 0, 0), Blocks.FURNACE);
        answer(true);
        assertEquals("furnace", block(2, 0, 0));
    }

    @Test
    void lowChanceLetsBreaksThrough() {
        AnswerTime.CONFIG.blockQuestionChance = 1;
        for (int x = 2; x <= 4; x++) act("break " + x + " 0 0");
        int left = 0;
        for (int x = 2; x <= 4; x++) if (block(x, 0, 0).equals("stone")) left++;
        // At chance 1, at least one of the three breaks must pass without a question.
        assertTrue(left < 3);
    }
}
