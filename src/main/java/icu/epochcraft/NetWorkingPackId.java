/*
 * Declares the channel identifiers, all in the answer_time namespace, on which the packets for
 * questions, answers, poem and block quizzes, and combo updates are sent and received. Sender and
 * receiver must refer to the same constant for each message.
 */
package icu.epochcraft;

import net.minecraft.class_2960;

public class NetWorkingPackId {
    /**
     * Each path is distinct within the namespace, so each constant names a separate channel.
     * Renaming a path changes what the other side has to listen on.
     */
    public static final class_2960 ToPlayer = new class_2960("answer_time", "to_player");
    public static final class_2960 ToAnswerRight = new class_2960("answer_time", "to_answer_right");
    public static final class_2960 ToAnswerWrong = new class_2960("answer_time", "to_answer_wrong");
    // 诗词答题
    public static final class_2960 OpenPoemScreen = new class_2960("answer_time", "open_poem_screen");
    public static final class_2960 SendPoemAnswer = new class_2960("answer_time", "send_poem_answer");

    // 通用方块答题
    public static final class_2960 OpenBlockQuestion = new class_2960("answer_time", "open_block_question");
    public static final class_2960 BlockActionResult = new class_2960("answer_time", "block_action_result");

    // ===== 答题 / 连击 =====
    public static final class_2960 SendAnswer = new class_2960("answer_time", "send_answer");
    public static final class_2960 UpdateQuestion = new class_2960("answer_time", "update_question");
    public static final class_2960 UpdateCombo = new class_2960("answer_time", "update_combo");
}
