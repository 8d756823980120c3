/*
 * Loads one question bank per knowledge subject from classpath JSON and serves a random question
 * whose wrong options are topped up to three from the same subject. load must run before getRandom
 * and replaces any banks loaded earlier. A subject whose file is missing, unparsable or empty gets
 * no entry, so getRandom returns null for it.
 */
package icu.epochcraft.util;

import com.google.gson.reflect.TypeToken;

import icu.epochcraft.AnswerTimeFun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_5819;

/**
 * 答题题库：知识类科目的题库（assets/answer_time/bank/*.json）。
 *
 * <p>JSON 文件格式：{@code [ { "question": "题干", "answer": "正确答案", "wrong": ["错", "错", "错"] }, ... ]}
 */
public class KnowledgeBank {
    private static final Map<AnswerTimeFun.QuestionType, List<AnswerTimeQuestion>> BANKS = new HashMap<>();

    public static void load() {
        BANKS.clear();
        for (AnswerTimeFun.QuestionType type : AnswerTimeFun.knowledgeTypes) {
            // enum 名即资源文件名：math -> assets/answer_time/bank/math.json
            String file = "assets/answer_time/bank/" + type.name().toLowerCase() + ".json";
            List<AnswerTimeQuestion> list = JsonBank.loadList(file, new TypeToken<List<AnswerTimeQuestion>>() {}.getType());
            // Only non-empty lists are stored, so isLoaded means at least one subject has
            // questions.
            if (!list.isEmpty()) {
                BANKS.put(type, list);
            }
        }
    }

    /** 是否已加载到任意知识题库 */
    public static boolean isLoaded() {
        return !BANKS.isEmpty();
    }

    /**
     * 取一道指定科目的知识题：
     * 保留题目自带的错误项，不足 3 个时从同科目的 answer+wrong 池随机补足。
     */
    public static AnswerTimeQuestion getRandom(AnswerTimeFun.QuestionType type) {
        List<AnswerTimeQuestion> bank = BANKS.get(type);
        if (bank == null || bank.isEmpty()) return null;
        // answer/question 为空的脏词条跳过重抽，最多试 8 次
        AnswerTimeQuestion src = null;
        // At most 8 draws; if every draw has a null answer or question the method gives up and
        // returns null.
        for (int attempt = 0; attempt < 8; attempt++) {
            AnswerTimeQuestion candidate = bank.get(class_5819.method_43047().method_39332(0, bank.size() - 1));
            if (candidate.answer != null && candidate.question != null) { src = candidate; break; }
        }
        if (src == null) return null; // 没抽到可用词条 → 当作题库不可用
        // LinkedHashSet keeps the entry's own wrong options first, in their order, and drops
        // repeats.
        Set<String> wrong = new LinkedHashSet<>();
        if (src.wrong != null) {
            for (String w : src.wrong) if (w != null) wrong.add(w);
        }
        List<String> pool = new ArrayList<>();
        // The pool takes answers and wrong options from every entry, including src itself, whose
        // answer the filter below skips.
        for (AnswerTimeQuestion other : bank) {
            if (other.answer != null) pool.add(other.answer); // null 不当干扰项入池
            if (other.wrong != null) for (String w : other.wrong) if (w != null) pool.add(w);
        }
        Collections.shuffle(pool);
        for (String s : pool) {
            // Own wrong options beyond three are all kept, since this loop only adds; a subject
            // with too few distinct strings can leave fewer than three.
            if (wrong.size() >= 3) break;
            if (!s.equals(src.answer) && !wrong.contains(s)) wrong.add(s);
        }
        // A new object is returned, so the stored bank entry is never modified.
        AnswerTimeQuestion copy = new AnswerTimeQuestion();
        copy.question = src.question;
        copy.answer = src.answer;
        copy.wrong = new ArrayList<>(wrong);
        return copy;
    }
}
