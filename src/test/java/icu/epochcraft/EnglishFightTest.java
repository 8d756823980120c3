/*
 * Covers the English question shown while slot 1 is selected: the client shows a three-option
 * wheel, scrolling sends the highlighted index as the answer, and the next hit grades it, raising
 * the combo to at most 30 with bonus damage or resetting it. The combo and the wheel highlight
 * live in static client fields, so each test resets them.
 */
package icu.epochcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import icu.epochcraft.client.AnswerTimeClient;
import icu.epochcraft.client.ComboHudRenderer;
import icu.epochcraft.util.EnglishCombo;
import icu.epochcraft.util.EnglishFightQuestion;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EnglishFightTest extends HostTestBase {
    @BeforeEach
    void clientState() {
        ComboHudRenderer.setCombo(0);
        AnswerTimeClient.hud.setHighlightedSection(0);
    }

    private EnglishFightQuestion question() {
        return host.clientPlayer.getAttached(AnswerTime.ENGLISH_QUESTION);
    }

    private String wheel() {
        return "hud: " + question().getTitle() + " | " + String.join(" | ", question().items);
    }

    private int combo() {
        EnglishCombo c = host.player.getAttached(AnswerTime.ENGLISH_COMBO);
        return c == null ? 0 : c.getCombo();
    }

    /** Scrolls the wheel to the right option or a wrong one (at least one scroll, so an answer is sent), then hits the zombie. */
    private String hit(boolean right) throws InterruptedException {
        // A wrong pick is the next index round three options, e.g. right 2 gives wrong 0.
        int index = right ? question().getRightIndex() : (question().getRightIndex() + 1) % 3;
        // Already on the target, one scroll moves off it; then up to three scrolls wrap back
        // round.
        if (AnswerTimeClient.hud.getHighlightedSection() == index) act("scroll 1");
        for (int i = 0; i < 3 && AnswerTimeClient.hud.getHighlightedSection() != index; i++) act("scroll 1");
        host.zombie.method_6033(20);
        // Full health and a wait past the cooldown make every hit alike.
        Thread.sleep(60);
        return act("attack " + host.zombie.method_5628());
    }

    @Test
    void rightAnswerRaisesTheComboBringsANewQuestionAndTheBonusDamage() throws Exception {
        AnswerTime.CONFIG.canHurtCombo = 1;
        String shown = act("select 1");
        EnglishFightQuestion q = question();
        assertEquals(3, q.items.size());
        assertTrue(shown.contains(wheel() + "\n"), shown);

        String out = hit(true);
        assertEquals(1, combo());
        assertNotSame(q, question());
        assertTrue(out.contains(wheel() + " | 1x\n"), out);
        assertEquals(20 - 7 - 10, host.zombie.method_6032(), 1e-4, "sword 7, then damage 10 × 1 at canHurtCombo");
    }

    @Test
    void nothingIsGradedBeforeAnAnswerAndAWrongAnswerResetsTheCombo() throws Exception {
        act("select 1");
        EnglishFightQuestion q = question();
        Thread.sleep(60);
        act("attack " + host.zombie.method_5628());
        // A hit before any scroll sends no answer: nothing is graded and the same question stays.
        assertNull(host.player.getAttached(AnswerTime.ENGLISH_ANSWER));
        assertSame(q, question());
        assertEquals(0, combo());

        hit(true);
        hit(true);
        assertEquals(2, combo());
        String out = hit(false);
        assertEquals(0, combo());
        // At combo 0 the HUD line ends with the options, with no Nx bar.
        assertTrue(out.contains(wheel() + "\n"), "no combo bar: " + out);
    }

    @Test
    void comboResetsAndTheClientHearsZeroWhenTheWeaponLeavesTheHand() throws Exception {
        act("select 1");
        hit(true);
        assertEquals(1, combo());
        act("select 0");
        // Switching away resets the combo by the next tick, and reselecting shows no bar, so the
        // client got 0.
        act("tick");
        assertEquals(0, combo());
        String out = act("select 1");
        assertTrue(out.contains(wheel() + "\n"), "no combo bar: " + out);
    }

    @Test
    void comboStopsAt30() throws Exception {
        AnswerTime.CONFIG.canHurtCombo = 31; // no bonus damage, so the zombie lives
        EnglishCombo c = new EnglishCombo();
        // 29 increments plus one right hit make 30; another right hit must leave it there.
        for (int i = 0; i < 29; i++) c.incrementCombo();
        host.player.setAttached(AnswerTime.ENGLISH_COMBO, c);
        act("select 1");
        hit(true);
        assertEquals(30, combo());
        String out = hit(true);
        assertEquals(30, combo());
        assertTrue(out.contains(" | 30x\n"), out);
    }

    @Test
    void wheelWrapsBothWays() {
        act("select 1");
        String out = act("scroll -1");
        // Scrolling back from 0 wraps to 2 and the player's attached answer follows; scrolling on
        // wraps to 0, with slot 1 still selected.
        assertEquals(2, AnswerTimeClient.hud.getHighlightedSection());
        assertEquals(2, host.player.getAttached(AnswerTime.ENGLISH_ANSWER).getAnswer());
        assertTrue(out.contains("sound: ui.button.click"), out);
        act("scroll 1");
        assertEquals(0, AnswerTimeClient.hud.getHighlightedSection());
        assertEquals(0, host.player.getAttached(AnswerTime.ENGLISH_ANSWER).getAnswer());
        assertEquals(1, host.player.inventory.selectedSlot);
    }
}
