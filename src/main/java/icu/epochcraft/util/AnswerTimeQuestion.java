package icu.epochcraft.util;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 答题题库统一的数据结构。
 * 题库 JSON 文件（assets/answer_time/bank/*.json）的字段：
 * question / answer / wrong（question、answer 也可写作 q、a）。
 */
public class AnswerTimeQuestion {
    /**
     * "q" and "a" are accepted as alternate keys; "wrong" has no short form and may be missing or
     * null.
     */
    @SerializedName(value = "question", alternate = "q")
    public String question;
    @SerializedName(value = "answer", alternate = "a")
    public String answer;
    public List<String> wrong;
}
