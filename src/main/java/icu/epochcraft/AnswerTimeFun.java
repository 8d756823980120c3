/*
 * Builds random quiz questions for the game. getRandomQuestion collects the question types
 * switched on in AnswerTime.CONFIG.questionSetting, shuffles them, and asks createQuestion for
 * each in turn until one yields a question. Math questions come from getRandomMathematical, which
 * picks an enabled operator through getSymbol and draws operands within that operator's configured
 * ranges. Every other type is wrapped as an EnglishFightQuestion choice question, built from the
 * word practice, poem or KnowledgeBank sources. A math question is the fallback when no type is
 * enabled or every enabled type fails, and all settings are read from the shared static config on
 * each call.
 */
package icu.epochcraft;

import icu.epochcraft.util.AnswerTimeQuestion;
import icu.epochcraft.util.ChineseChestFun;
import icu.epochcraft.util.EnglishFightQuestion;
import icu.epochcraft.util.EnglishWordPractice;
import icu.epochcraft.util.KnowledgeBank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_5819;

public class AnswerTimeFun {
    /**
     * The four arithmetic operators a math question can use; each constant computes its own result
     * and supplies its printed sign.
     */
    public enum Symbols {
        ADDITION,
        SUBTRACTION,
        MULTIPLICATION,
        DIVISION;

        /**
         * Works in float, so division keeps fractions: 7 ÷ 2 gives 3.5, and a zero divisor yields
         * infinity or NaN instead of throwing.
         */
        public float getAnswer(float num1,float num2) {
            return switch (this) {
                case ADDITION -> num1 + num2;
                case SUBTRACTION -> num1 - num2;
                case MULTIPLICATION -> num1 * num2;
                case DIVISION -> num1 / num2;
            };
        }

        public String getSymbolString() {
            return switch (this) {
                case ADDITION -> "+";
                case SUBTRACTION -> "-";
                case MULTIPLICATION -> "×";
                case DIVISION -> "÷";
            };
        }

        /**
         * Maps draws 0 to 3 onto the constants in declaration order; any other value falls back to
         * ADDITION.
         */
        public static Symbols getRandomSymbol(){
            return switch (class_5819.method_43047().method_39332(0,3)){
                case 0 -> ADDITION;
                case 1 -> SUBTRACTION;
                case 2 -> MULTIPLICATION;
                case 3 -> DIVISION;
                default -> ADDITION;
            };
        }
    }

    /**
     * A generated arithmetic question. Answer is computed once in the constructor, so changing the
     * public Num1, Num2 or Symbol fields afterwards leaves it stale.
     */
    public static class Mathematical {
        public float Num1;
        public float Num2;
        public Symbols Symbol;
        public float Answer;

        Mathematical(float num1, float num2, Symbols symbol){
            this.Num1 = num1;
            this.Num2 = num2;
            this.Symbol = symbol;
            this.Answer = symbol.getAnswer(num1,num2);
        }
    }

    /**
     * Operands start as draws between 0 and 100 and are then replaced by the branch for the chosen
     * operator. Each branch uses that operator's configured bounds and overTheLimit flag, and the
     * returned object already carries its answer.
     */
    public static Mathematical getRandomMathematical() {
        class_5819 random = class_5819.method_43047();
        Symbols symbol = getSymbol();

        int num1 = random.method_39332(0,100);
        int num2 = random.method_39332(0,100);

        switch (symbol) {
            case ADDITION -> {
                // With overTheLimit off, num1 leaves room for num2 under the max.
                num1 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.addition.count.getMin(), AnswerTime.CONFIG.mathematicalSetting.addition.count.getMax() - (AnswerTime.CONFIG.mathematicalSetting.addition.overTheLimit ? 0 : AnswerTime.CONFIG.mathematicalSetting.addition.count.getMin()));
                // With overTheLimit off, num2's upper bound becomes max minus num1, so the sum
                // cannot pass max: with max 10, num1 = 7 bounds num2 by 3.
                if (AnswerTime.CONFIG.mathematicalSetting.addition.overTheLimit)
                    num2 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.addition.count.getMin(), AnswerTime.CONFIG.mathematicalSetting.addition.count.getMax());
                else
                    num2 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.addition.count.getMin(), AnswerTime.CONFIG.mathematicalSetting.addition.count.getMax() - num1);
            }
            case SUBTRACTION -> {
                num1 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.subtraction.count.getMin(), AnswerTime.CONFIG.mathematicalSetting.subtraction.count.getMax());
                // With overTheLimit off, num2's upper bound is num1 itself, so the difference is
                // never negative: num1 = 12 keeps num2 at or below 12.
                if (AnswerTime.CONFIG.mathematicalSetting.subtraction.overTheLimit)
                    num2 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.subtraction.count.getMin(), AnswerTime.CONFIG.mathematicalSetting.subtraction.count.getMax());
                else
                    num2 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.subtraction.count.getMin(), num1);
            }
            case MULTIPLICATION -> {
                int t = 0;
                // Redraws while the product exceeds count max with overTheLimit off; after 100
                // draws the last pair is kept even if it still exceeds.
                do {
                    num1 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.multiplication.num1.getMin(), AnswerTime.CONFIG.mathematicalSetting.multiplication.num1.getMax());
                    num2 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.multiplication.num2.getMin(), AnswerTime.CONFIG.mathematicalSetting.multiplication.num2.getMax());
                } while(++t < 100 && (num1 * num2 > AnswerTime.CONFIG.mathematicalSetting.multiplication.count.getMax() && !AnswerTime.CONFIG.mathematicalSetting.multiplication.overTheLimit));
            }
            case DIVISION -> {
                // With overTheLimit on, both operands are drawn independently, so the quotient can
                // be fractional; only a zero divisor is redrawn.
                if (AnswerTime.CONFIG.mathematicalSetting.division.overTheLimit) {
                    num1 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.division.num1.getMin(), AnswerTime.CONFIG.mathematicalSetting.division.num1.getMax());
                    do {
                        num2 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.division.num2.getMin(), AnswerTime.CONFIG.mathematicalSetting.division.num2.getMax());
                    } while (num2 == 0);
                } else {
                    // Otherwise the divisor is drawn first and the dividend is built as a multiple
                    // of it, so the answer is a whole number. For example, num2 = 4 with a num1
                    // range of 10 to 50 gives multiplier bounds 10/4 = 2 and 50/4 = 12, and then
                    // num1 = multiplier × 4.
                    do {
                        num2 = random.method_39332(AnswerTime.CONFIG.mathematicalSetting.division.num2.getMin(), AnswerTime.CONFIG.mathematicalSetting.division.num2.getMax());
                    } while (num2 == 0);
                    int multiplier = random.method_39332(
                        AnswerTime.CONFIG.mathematicalSetting.division.num1.getMin() / num2,
                        AnswerTime.CONFIG.mathematicalSetting.division.num1.getMax() / num2);
                    // Integer division can make the multiplier range start at 0 when the num1
                    // minimum is below the divisor. A zero multiplier is raised to 1, so the
                    // dividend equals the divisor and is never 0.
                    if (multiplier == 0) multiplier = 1;
                    num1 = multiplier * num2;
                }
            }
        }

        return new Mathematical(num1,num2,symbol);
    }

    private static Symbols getSymbol() {
        Symbols symbol;
        // Repeats until an enabled operator comes up; with all four disabled any operator is taken.
        boolean anyEnabled = AnswerTime.CONFIG.mathematicalSetting.addition.enable || AnswerTime.CONFIG.mathematicalSetting.subtraction.enable
                || AnswerTime.CONFIG.mathematicalSetting.division.enable || AnswerTime.CONFIG.mathematicalSetting.multiplication.enable;
        do {
            symbol = Symbols.getRandomSymbol();
        } while (anyEnabled && ((symbol == Symbols.ADDITION && !AnswerTime.CONFIG.mathematicalSetting.addition.enable)
              || (symbol == Symbols.SUBTRACTION && !AnswerTime.CONFIG.mathematicalSetting.subtraction.enable)
              || (symbol == Symbols.DIVISION && !AnswerTime.CONFIG.mathematicalSetting.division.enable)
              || (symbol == Symbols.MULTIPLICATION && !AnswerTime.CONFIG.mathematicalSetting.multiplication.enable)));
        return symbol;
    }

    // ===== 多种题型抽取 =====

    /** 题型枚举 */
    public enum QuestionType {
        /**
         * Every constant except MATH counts as a choice type in isChoiceType, because
         * knowledgeTypes together with ENGLISH and CHINESE covers all the rest.
         */
        MATH, ENGLISH, CHINESE,
        PHYSICS, CHEMISTRY, BIOLOGY, GEOGRAPHY, POLITICS, HISTORY, LIFE, RIDDLE
    }

    /** 知识题型（由 KnowledgeBank 题库支撑） */
    public static final List<QuestionType> knowledgeTypes = List.of(
            QuestionType.PHYSICS, QuestionType.CHEMISTRY, QuestionType.BIOLOGY,
            QuestionType.GEOGRAPHY, QuestionType.POLITICS, QuestionType.HISTORY,
            QuestionType.LIFE, QuestionType.RIDDLE);

    /** 是否是选择题形式（用 EnglishFightQuestion 结构） */
    public static boolean isChoiceType(QuestionType t) {
        return t == QuestionType.ENGLISH || t == QuestionType.CHINESE || knowledgeTypes.contains(t);
    }

    /** 题型中文名 */
    public static String getSubjectName(QuestionType t) {
        return switch (t) {
            case MATH -> "数学";
            case ENGLISH -> "英语";
            case CHINESE -> "语文";
            case PHYSICS -> "物理";
            case CHEMISTRY -> "化学";
            case BIOLOGY -> "生物";
            case GEOGRAPHY -> "地理";
            case POLITICS -> "政治";
            case HISTORY -> "历史";
            case LIFE -> "生活常识";
            case RIDDLE -> "脑筋急转弯";
        };
    }

    /** 题型是否开启 */
    public static boolean isQuestionEnabled(QuestionType t) {
        return switch (t) {
            case MATH -> AnswerTime.CONFIG.questionSetting.math;
            case ENGLISH -> AnswerTime.CONFIG.questionSetting.english;
            case CHINESE -> AnswerTime.CONFIG.questionSetting.chinese;
            case PHYSICS -> AnswerTime.CONFIG.questionSetting.physics;
            case CHEMISTRY -> AnswerTime.CONFIG.questionSetting.chemistry;
            case BIOLOGY -> AnswerTime.CONFIG.questionSetting.biology;
            case GEOGRAPHY -> AnswerTime.CONFIG.questionSetting.geography;
            case POLITICS -> AnswerTime.CONFIG.questionSetting.politics;
            case HISTORY -> AnswerTime.CONFIG.questionSetting.history;
            case LIFE -> AnswerTime.CONFIG.questionSetting.life;
            case RIDDLE -> AnswerTime.CONFIG.questionSetting.riddle;
        };
    }

    /** 通用题目容器 */
    public static class Question {
        public final QuestionType type;      // 题型
        public final Mathematical math;      // 数学题 (type==MATH 时有值)
        public final EnglishFightQuestion english;  // 选择题类题目 (其余类型有值)

        public Question(QuestionType type, Mathematical math, EnglishFightQuestion english) {
            this.type = type;
            this.math = math;
            this.english = english;
        }
    }

    /**
     * 随机抽取一题 (按 questionSetting 配置的开关随机获得)。
     */
    public static Question getRandomQuestion() {
        // Loads the knowledge bank on first use, so the knowledge types have questions to draw
        // from.
        if (!KnowledgeBank.isLoaded()) KnowledgeBank.load();
        List<QuestionType> pool = new ArrayList<>();
        for (QuestionType t : QuestionType.values()) {
            if (isQuestionEnabled(t)) pool.add(t);
        }
        if (pool.isEmpty()) {
            // 全关 => 兜底数学题
            return new Question(QuestionType.MATH, getRandomMathematical(), null);
        }
        // Shuffling gives each enabled type an equal chance of being tried first. Later types in
        // the shuffled order are tried only when createQuestion returns null for the earlier ones.
        Collections.shuffle(pool, new Random());
        for (QuestionType t : pool) {
            Question q = createQuestion(t);
            if (q != null) return q;
        }
        // 所有尝试都失败 => 兜底
        return new Question(QuestionType.MATH, getRandomMathematical(), null);
    }

    /**
     * 生成指定题型的题目 (不做开关过滤, 由 getRandomQuestion 保证开启)。
     * 英语等题库不可用时返回 null。
     */
    public static Question createQuestion(QuestionType t) {
        // Returns null instead of throwing when a source cannot supply a question, which lets
        // getRandomQuestion fall through to the next type.
        return switch (t) {
            case MATH -> new Question(t, getRandomMathematical(), null);
            case ENGLISH -> {
                // Any exception from the word generator is caught and logged to stderr, and the
                // null yielded here makes the caller skip English for this draw.
                try {
                    EnglishFightQuestion q = EnglishWordPractice.generateQuestion();
                    yield new Question(t, null, q);
                } catch (Exception e) {
                    System.err.println("英语单词库不可用,换一种题型: " + e.getMessage());
                    yield null;
                }
            }
            case CHINESE -> {
                EnglishFightQuestion q = ChineseChestFun.poemToChoice();
                yield q == null ? null : new Question(t, null, q);
            }
            case PHYSICS, CHEMISTRY, BIOLOGY, GEOGRAPHY, POLITICS, HISTORY, LIFE, RIDDLE -> {
                AnswerTimeQuestion kq = KnowledgeBank.getRandom(t);
                if (kq == null) yield null;
                // Knowledge questions are reshaped into the same choice structure as English and
                // Chinese ones, with the subject name prefixed to the stem.
                yield new Question(t, null, knowledgeToChoice(t, kq));
            }
        };
    }

    /** 把知识题转成 EnglishFightQuestion 选择题, 题干带题型前缀 */
    public static EnglishFightQuestion knowledgeToChoice(QuestionType t, AnswerTimeQuestion kq) {
        // A null question text becomes an empty stem, so such a physics question reads just 【物理】
        // followed by nothing.
        String title = "【" + getSubjectName(t) + "】" + (kq.question == null ? "" : kq.question);
        return EnglishFightQuestion.fromChoice(title, kq.answer, kq.wrong);
    }
}
