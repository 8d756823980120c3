/*
 * Shows a poem as a fill-in-the-blank quiz and reports how many blanks the player got right. Init
 * lays out the title, the writer and each sentence top to bottom, and a seeded random source picks
 * which Chinese characters to hide, so a given seed always hides the same ones. Each hidden
 * character becomes a one-character class_342 field whose expected answer is kept in a map, and
 * every other run of text becomes a positioned segment that render draws with underlines under the
 * fields. The confirm button scores the fields and sends the block position, the seed and the
 * score ratio, then closes the screen.
 */
package icu.epochcraft.client;

import icu.epochcraft.NetWorkingPackId;
import icu.epochcraft.util.ChineseChestFun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5819;

import org.jetbrains.annotations.NotNull;

public class PoemFillScreen extends class_437 {
    /**
     * Matches one character in U+4E00–U+9FA5, so punctuation such as '，' or '。' is never chosen as
     * a blank.
     */
    private static final Pattern CHINESE_CHAR_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");

    private final ChineseChestFun.Poem poem;
    private final List<class_342> blankFields = new ArrayList<>();
    /**
     * Holds the single character each blank field hides; every field added to blankFields is also
     * put here.
     */
    private final Map<class_342, String> correctAnswers = new HashMap<>();
    private final List<LineSegment> lineSegments = new ArrayList<>();
    /**
     * Running y for layout; getTextFieldWidget reads it, so it must already hold the current
     * line's y when a field is made.
     */
    private int startY;
    private final class_2338 pos;
    /**
     * Drives the choice of blanks and is sent back with the answer.
     */
    private final long seed;

    public PoemFillScreen(ChineseChestFun.Poem poem, class_2338 pos, long seed) {
        super(class_2561.method_30163("古诗填空"));
        this.poem = poem;
        this.pos = pos;
        this.seed = seed;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // With nothing to show, the screen is replaced by null and layout is skipped.
        if (poem == null || poem.sentences == null || poem.sentences.isEmpty()) {
            class_310.method_1551().method_1507(null);
            return;
        }

        // Clearing keeps segments, fields and answers from piling up if init runs again.
        blankFields.clear();
        correctAnswers.clear();
        lineSegments.clear();

        startY = 20;  // 起始垂直位置
        class_5819 random = class_5819.method_43047();
        // Reseeding makes the blanks repeatable; each sentence draws its next long from this
        // source, so sentence order affects which characters are hidden.
        random.method_43052(this.seed);

        // 设置标题
        String title = poem.title != null ? poem.title : "";
        lineSegments.add(new TextSegment(title, field_22789 / 2 - field_22793.method_1727(title) / 2, startY));
        startY += field_22793.field_1772;

        // 设置作者
        String writer = poem.writer != null ? poem.writer : "";
        lineSegments.add(new TextSegment(writer, field_22789 / 2 - field_22793.method_1727(writer) / 2, startY));
        // The compound assignment casts back to int, so a line height of 9 adds 13.
        startY += field_22793.field_1772 * 1.5;  // 增加余白

        for (int i = 0; i < poem.sentences.size(); i++) {
            String sentence = poem.sentences.get(i);

            int commaCount = 0;
            for (char c : sentence.toCharArray()) {
                // Blanks are full-width commas plus one, e.g. "床前明月光，疑是地上霜。" has one comma and
                // gets two blanks.
                if (c == '，' || c == '、') {
                    commaCount++;
                }
            }

            int blanks = commaCount + 1;  // 空格数为逗号个数加一

            // 收集可填空的汉字索引
            List<Integer> visibleIndices = new ArrayList<>();
            for (int j = 0; j < sentence.length(); j++) {
                String currentChar = String.valueOf(sentence.charAt(j));
                if (CHINESE_CHAR_PATTERN.matcher(currentChar).matches()) {
                    visibleIndices.add(j);
                }
            }

            // 如果没有可以填空的字符，跳过
            if (visibleIndices.isEmpty() || blanks == 0) {
                // 整句直接居中显示
                lineSegments.add(new TextSegment(sentence, field_22789 / 2 - field_22793.method_1727(sentence) / 2, startY));
                startY += field_22793.field_1772;
                continue;
            }

            // 打乱列表
            Collections.shuffle(visibleIndices, new Random(random.method_43055()));

            // 取隐藏字符索引
            List<Integer> hiddenIndices = visibleIndices.subList(0, Math.min(blanks, visibleIndices.size()));
            Collections.sort(hiddenIndices);

            // 计算整个句子的起始位置
            int sentenceWidth = field_22793.method_1727(sentence);
            // Starts left so the full sentence is centred; each piece then advances currentX by
            // its own width.
            int currentX = field_22789 / 2 - sentenceWidth / 2;

            for (int j = 0; j < sentence.length(); j++) {
                String currentChar = String.valueOf(sentence.charAt(j));
                int charWidth = field_22793.method_1727(currentChar);

                if (hiddenIndices.contains(j)) {
                    // 添加填空框
                    class_342 blankField = getTextFieldWidget(currentX, charWidth);
                    method_37063(blankField);
                    blankFields.add(blankField);
                    correctAnswers.put(blankField, currentChar);
                    currentX += charWidth;
                } else {
                    // 处理连续非填空字符
                    StringBuilder segment = new StringBuilder();
                    // Collects the whole run of shown characters up to the next blank or the end
                    // into one segment.
                    while (j < sentence.length() && !hiddenIndices.contains(j)) {
                        segment.append(sentence.charAt(j));
                        j++;
                    }
                    // Steps back because the outer loop's j++ would otherwise skip the character
                    // that stopped the run.
                    j--;  // 回退到最后一个非填空字符

                    // 计算当前段落的宽度
                    int segmentWidth = field_22793.method_1727(segment.toString());

                    // 添加非填空文本段落
                    lineSegments.add(new TextSegment(segment.toString(), currentX, startY));
                    currentX += segmentWidth;
                }
            }

            startY += field_22793.field_1772;  // 移动到下一行
        }

        // 确认按钮
        method_37063(class_4185.method_46430(
                        class_2561.method_43471("gui.answer_time.ok"),
                        button -> checkAnswers())
                .method_46434(field_22789 / 2 - 50, startY + 10, 100, 20)
                .method_46431());
    }

    @NotNull
    private class_342 getTextFieldWidget(int currentX, int charWidth) {
        // Sits on the current line at startY, one line high and 8 wider than the hidden character.
        class_342 blankField = new class_342(
                field_22793,
                currentX,
                startY,
                charWidth + 8,
                field_22793.field_1772,
                class_2561.method_30163("")
        );
        blankField.method_1880(1);  // 限制输入长度为1
        blankField.method_1888(true);  // 允许编辑
        blankField.method_1858(false);  // 不绘制背景
        return blankField;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        // 绘制所有文本段
        for (LineSegment segment : lineSegments) {
            segment.render(context, field_22793);
        }

        // 绘制填空框下面的下划线
        for (class_342 widget : blankFields) {
            // Underline is one pixel high on the field's bottom row, with a fixed width taken from
            // "我" rather than from the hidden character.
            int lineY = widget.method_46427() + widget.method_25364() - 1;  // 在底边绘制下划线
            context.method_49601(
                    widget.method_46426(),
                    lineY,
                    field_22793.method_1727("我") - 1,
                    1,
                    0xFFFFFFFF  // 白色下划线
            );
        }
    }

    /**
     * Something drawn at its own position with the screen's text renderer.
     */
    private interface LineSegment {
        void render(class_332 context, class_327 textRenderer);
    }

    /**
     * Fixed text at an absolute x and y, drawn white with a shadow.
     */
    private record TextSegment(String text, int x, int y) implements LineSegment {

        @Override
            public void render(class_332 context, class_327 textRenderer) {
                context.method_51433(textRenderer, text, x, y, 0xFFFFFF, true);
            }
        }

    /**
     * Counts exact matches between each field's text and its stored character; 3 of 4 correct
     * gives 0.75, and no blanks gives 1.0.
     */
    private void checkAnswers() {
        int correctCount = 0;
        for (class_342 field : blankFields) {
            String userAnswer = field.method_1882();
            String correctAnswer = correctAnswers.get(field);
            if (correctAnswer.equals(userAnswer)) {
                correctCount++;
            }
        }

        float correctRatio = blankFields.isEmpty() ? 1.0f : (float) correctCount / blankFields.size();
        sendAnswer(correctRatio);
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    public static void open(ChineseChestFun.Poem poem, class_2338 pos, long seed) {
        // Makes a new screen current through the same call that passes null to close it.
        class_310.method_1551().method_1507(new PoemFillScreen(poem, pos, seed));
    }

    public void sendAnswer(float correctRatio) {
        class_2540 buf = PacketByteBufs.create();
        // Written in the order position, seed, ratio; the receiver must read them in that order.
        buf.method_10807(pos);
        buf.writeLong(seed);
        buf.writeFloat(correctRatio);
        ClientPlayNetworking.send(NetWorkingPackId.SendPoemAnswer, buf);
        // Closing after sending means each click of the button sends one answer.
        this.method_25419();
    }
}
