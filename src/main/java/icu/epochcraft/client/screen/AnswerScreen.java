/*
 * Shows a timed quiz prompt on the client and reports the player's result to the server as one of
 * four packet kinds. The constructor fixes one of three modes: poem mode when a position is given,
 * block mode when the flag is set, and otherwise a target mode that sends a right or wrong packet
 * carrying targetId and amount. Math questions get a text field checked against a numeric answer,
 * and every other type gets one button per choice. Submitting, pressing Escape and letting the
 * countdown reach zero all pass through the same mode switch, followed by method_25419.
 */
package icu.epochcraft.client.screen;

import icu.epochcraft.AnswerTime;
import icu.epochcraft.AnswerTimeFun;
import icu.epochcraft.AnswerTimeFun.Mathematical;
import icu.epochcraft.AnswerTimeFun.QuestionType;
import icu.epochcraft.NetWorkingPackId;
import icu.epochcraft.util.EnglishFightQuestion;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class AnswerScreen extends class_437 {

    /**
     * Chooses between the math layout and the choice-button layout in init, render and
     * checkAnswer.
     */
    private final QuestionType type;
    private final Mathematical mathProblem;
    private final EnglishFightQuestion englishQuestion;
    /**
     * targetId and amount are written only into the right and wrong packets; poem and block
     * screens pass -1 and 0, and those values are never sent.
     */
    private final Integer targetId;
    private final float amount;
    /**
     * Non-null only in poem mode, where it is written into the poem packet together with poemSeed.
     */
    private final class_2338 poemPos;
    private final long poemSeed;
    /**
     * poemMode is tested before blockMode in every mode switch, so a screen built with both set
     * still answers as a poem.
     */
    private final boolean poemMode;
    private final boolean blockMode;

    /**
     * Counts down from totalTicks once per tick; its share of totalTicks drives the bar and is
     * sent with a right answer.
     */
    private int countdownTicks;
    private final int totalTicks;

    private class_342 answerField;
    /**
     * -1 means nothing is picked; it is set only by checkAnswer(int), which also submits at once.
     */
    private int selectedChoice = -1;
    /**
     * Kept in creation order, so an index from a button or a number key maps to the same choice,
     * and render can find the last button.
     */
    private final List<class_4185> choiceButtons = new ArrayList<>();

    public AnswerScreen(QuestionType type, Mathematical math, EnglishFightQuestion english, Integer targetId, float amount) {
        // Delegates with no poem position, seed 0 and block mode off, which gives target mode.
        this(type, math, english, targetId, amount, null, 0, false);
    }

    public AnswerScreen(QuestionType type, Mathematical math, EnglishFightQuestion english, Integer targetId, float amount, class_2338 poemPos, long poemSeed, boolean blockMode) {
        super(class_2561.method_43471("screen.answer_time.title"));
        this.type = type;
        this.mathProblem = math;
        // A missing question becomes an empty EnglishFightQuestion only for choice types, so
        // initEnglish and checkAnswer have an object to read; other non-math types keep null,
        // which render tolerates.
        this.englishQuestion = (english != null) ? english : (AnswerTimeFun.isChoiceType(type) ? new EnglishFightQuestion() : null);
        this.targetId = targetId;
        this.amount = amount;
        this.poemPos = poemPos;
        this.poemSeed = poemSeed;
        this.poemMode = (poemPos != null);
        this.blockMode = blockMode;
        // Config seconds times 20 ticks per second: the default of 10 gives 200 ticks, and the
        // config bound of 1 to 50 seconds means 20 to 1000 ticks.
        this.totalTicks = AnswerTime.CONFIG.answerQuestionTime * 20;
        this.countdownTicks = totalTicks;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Every non-math type, including poem screens typed CHINESE, uses the choice-button
        // layout.
        if (type == QuestionType.MATH) initMath();
        else initEnglish();
    }

    private void initMath() {
        answerField = new class_342(field_22793, field_22789 / 2 - 100, field_22790 / 2 - 10, 200, 20, class_2561.method_43471("screen.answer_time.answer"));
        answerField.method_1880(20);
        method_37063(answerField);
        method_25429(answerField);
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.answer_time.submit"), btn -> checkAnswer()).method_46434(field_22789 / 2 - 50, field_22790 / 2 + 20, 100, 20).method_46431());
        answerField.method_25365(true);
        method_25395(answerField);
    }

    private void initEnglish() {
        List<String> choices = englishQuestion.items;
        // A question with no items produces no buttons instead of failing.
        if (choices == null) choices = new ArrayList<>();
        int y = field_22790 / 2 - 10;
        for (int i = 0; i < choices.size(); i++) {
            // Copied into a final local so each button's lambda captures its own index and not the
            // changing loop variable.
            final int idx = i;
            // Buttons are 20 pixels high at a 26-pixel pitch: with a screen height of 240 they
            // start at y 110, and a fourth button sits at 188.
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(choices.get(i) == null ? "" : choices.get(i)), b -> checkAnswer(idx)).method_46434(field_22789 / 2 - 100, y + i * 26, 200, 20).method_46431();
            method_37063(btn);
            choiceButtons.add(btn);
        }
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // The guard makes the timeout fire once, because the counter stops changing after it
        // reaches zero.
        if (countdownTicks > 0) {
            countdownTicks--;
            if (countdownTicks <= 0) {
                // A timeout counts as a wrong answer in whichever mode is active, with a poem
                // ratio of 0.
                if (poemMode) {
                    sendPoemAnswer(0.0f);
                } else if (blockMode) {
                    sendBlockActionResult(false);
                } else {
                    sendWrong();
                }
                this.method_25419();
            }
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        if (type == QuestionType.MATH) {
            // Operands go through formatNumber, so 12.0 is shown as 12.
            class_2561 problemText = class_2561.method_43469("screen.answer_time.mathematical",
                    formatNumber(mathProblem.Num1),
                    mathProblem.Symbol.getSymbolString(),
                    formatNumber(mathProblem.Num2));
            context.method_27534(field_22793, problemText, field_22789 / 2, field_22790 / 2 - 40, 0xFFFFFF);
        } else {
            String title = englishQuestion == null ? "" : englishQuestion.getTitle();
            context.method_27534(field_22793, class_2561.method_43470(title == null ? "" : title), field_22789 / 2, field_22790 / 2 - 50, 0xFFFFFF);
            // The marker appears only for an index that matches an existing button.
            if (selectedChoice >= 0 && selectedChoice < choiceButtons.size()) {
                context.method_27534(field_22793, class_2561.method_43470("▶"), choiceButtons.get(selectedChoice).method_46426() - 12, choiceButtons.get(selectedChoice).method_46427() + 4, 0xFFAA00);
            }
        }

        renderCountdownBar(context);

        String hintKey = type == QuestionType.MATH ? "screen.answer_time.enter" : "screen.answer_time.click";
        int hintY = field_22790 / 2 + 50;
        // When choice buttons exist, the hint moves to 12 pixels below the last one (top 188 plus
        // height 20 gives 220); otherwise it stays at half the height plus 50.
        if (AnswerTimeFun.isChoiceType(type) && !choiceButtons.isEmpty()) {
            class_4185 lastButton = choiceButtons.get(choiceButtons.size() - 1);
            hintY = lastButton.method_46427() + lastButton.method_25364() + 12;
        }
        context.method_27534(field_22793, class_2561.method_43471(hintKey), field_22789 / 2, hintY, 0xAAAAAA);
    }

    private void renderCountdownBar(class_332 context) {
        int barWidth = this.field_22789;
        int barHeight = 5;
        int barX = 0;
        int barY = 0;
        // Fraction of time remaining, from 1 when the screen opens to 0 at timeout.
        float progress = (float) countdownTicks / totalTicks;
        int startColor = 0xFF00FF00;
        int endColor = 0xFFFF0000;
        // Red rises and green falls linearly with the fraction: at 100 of 200 ticks both are 127
        // over half the width, and at the start the bar is pure green across the full width.
        int r = (int) ((endColor >> 16 & 0xFF) * (1 - progress));
        int g = (int) ((startColor >> 8 & 0xFF) * progress);
        int b = 0;
        int color = 0xFF000000 | (r << 16) | (g << 8) | b;
        int progressWidth = (int) (barWidth * progress);
        context.method_25294(barX, barY, barX + progressWidth, barY + barHeight, color);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter runs the same check as the submit button; returning true keeps the key from
        // reaching the superclass handler.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            checkAnswer();
            return true;
        }
        // Escape reports a wrong answer before closing, so leaving the screen still produces a
        // result.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            if (poemMode) {
                sendPoemAnswer(0.0f);
            } else if (blockMode) {
                sendBlockActionResult(false);
            } else {
                sendWrong();
            }
            this.method_25419();
            return true;
        }
        // Keys 1 to 3 pick choices 0 to 2 and submit them at once; any later choices must be
        // clicked.
        if (AnswerTimeFun.isChoiceType(type)) {
            if (keyCode == GLFW.GLFW_KEY_1) {
                checkAnswer(0);
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_2) {
                checkAnswer(1);
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_3) {
                checkAnswer(2);
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    private void checkAnswer() {
        if (AnswerTimeFun.isChoiceType(type)) {
            // Enter submits only a selected option
            if (selectedChoice < 0) return;
            int rightIndex = this.englishQuestion.getRightIndex();
            submit(selectedChoice == rightIndex);
        } else if (type == QuestionType.MATH) {
            try {
                // A blank or non-numeric entry throws and is counted as wrong below.
                float playerAnswer = Float.parseFloat(answerField.method_1882());
                float correctAnswer = mathProblem.Answer;
                // The 0.01 tolerance accepts rounded answers: for an answer of 3.3333, typing 3.33
                // differs by 0.0033 and is right, while 3.3 differs by 0.033 and is wrong.
                submit(Math.abs(playerAnswer - correctAnswer) < 0.01f);
            } catch (NumberFormatException e) {
                submit(false);
            }
        }
    }

    private void checkAnswer(int choice) {
        // Records the pick for the render marker, then submits it right away.
        this.selectedChoice = choice;
        int rightIndex = this.englishQuestion.getRightIndex();
        submit(choice == rightIndex);
    }

    private void submit(boolean isCorrect) {
        // The poem and block senders call method_25419 themselves, so only target mode calls it
        // here.
        if (poemMode) {
            sendPoemAnswer(isCorrect ? 1.0f : 0.0f);
        } else if (blockMode) {
            sendBlockActionResult(isCorrect);
        } else {
            if (isCorrect) {
                sendRight();
            } else {
                sendWrong();
            }
            this.method_25419();
        }
    }

    private void sendBlockActionResult(boolean isCorrect) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(isCorrect);
        ClientPlayNetworking.send(NetWorkingPackId.BlockActionResult, buf);
        this.method_25419();
    }

    private void sendPoemAnswer(float correctRatio) {
        class_2540 buf = PacketByteBufs.create();
        // Fields are written in the order position, seed, ratio, and a reader must take them in
        // the same order.
        buf.method_10807(poemPos);
        buf.writeLong(poemSeed);
        buf.writeFloat(correctRatio);
        ClientPlayNetworking.send(NetWorkingPackId.SendPoemAnswer, buf);
        this.method_25419();
    }

    private void sendRight() {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(targetId);
        buf.writeFloat(amount);
        // Adds the remaining-time fraction, so 150 of 200 ticks sends 0.75; the wrong packet
        // leaves this value out.
        buf.writeFloat((float) countdownTicks / totalTicks);
        ClientPlayNetworking.send(NetWorkingPackId.ToAnswerRight, buf);
    }

    private void sendWrong() {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(targetId);
        buf.writeFloat(amount);
        ClientPlayNetworking.send(NetWorkingPackId.ToAnswerWrong, buf);
    }

    public static void openMath(Mathematical math, Integer targetId, float amount) {
        // openMath, openRandom and open all build target-mode screens and differ only in where the
        // question comes from.
        class_310.method_1551().method_1507(new AnswerScreen(QuestionType.MATH, math, null, targetId, amount));
    }

    public static void openRandom(Integer targetId, float amount) {
        AnswerTimeFun.Question q = AnswerTimeFun.getRandomQuestion();
        class_310.method_1551().method_1507(new AnswerScreen(q.type, q.math, q.english, targetId, amount));
    }

    public static void open(AnswerTimeFun.Question q, Integer targetId, float amount) {
        class_310.method_1551().method_1507(new AnswerScreen(q.type, q.math, q.english, targetId, amount));
    }

    public static void openPoem(EnglishFightQuestion q, class_2338 pos, long seed) {
        // Poem screens are typed CHINESE so they get choice buttons; target -1 and amount 0 are
        // never sent in this mode.
        class_310.method_1551().method_1507(new AnswerScreen(QuestionType.CHINESE, null, q, -1, 0, pos, seed, false));
    }

    // 方块点击事件的静态工厂方法
    public static void openBlockAction() {
        AnswerTimeFun.Question q = AnswerTimeFun.getRandomQuestion();
        // Block mode takes a random question of any type and reports only a boolean.
        class_310.method_1551().method_1507(new AnswerScreen(q.type, q.math, q.english, -1, 0, null, 0, true));
    }

    private String formatNumber(float number) {
        // Whole values print without decimals and others with two, so 5.0 gives 5 and 2.5 gives
        // 2.50.
        return (number == (int) number) ? String.valueOf((int) number) : String.format("%.2f", number);
    }
}
