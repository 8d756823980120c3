/*
 * Calls the question generators directly, without a Host: maths per operator and digit setting,
 * the fallback when every subject or operator is off, choice shuffling and padding, the buffer
 * round trip, the knowledge banks, the English banks and the poem question. Each test starts on a
 * fresh default config because the generators read AnswerTime.CONFIG, and several loop many times
 * since the draws are random.
 */
package icu.epochcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import icu.epochcraft.AnswerTimeFun.Mathematical;
import icu.epochcraft.AnswerTimeFun.QuestionType;
import icu.epochcraft.AnswerTimeFun.Symbols;
import icu.epochcraft.config.AnswerTimeConfig;
import icu.epochcraft.util.AnswerTimeQuestion;
import icu.epochcraft.util.ChineseChestFun;
import icu.epochcraft.util.EnglishFightFun;
import icu.epochcraft.util.EnglishFightQuestion;
import icu.epochcraft.util.EnglishWordPractice;
import icu.epochcraft.util.KnowledgeBank;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules that question generation rests on, through the mod's code as written. */
class QuestionTest {
    @BeforeEach
    void defaults() {
        AnswerTime.CONFIG = new AnswerTimeConfig();
    }

    /**
     * Null matches no operator, so it switches all four off.
     */
    private static void only(Symbols symbol) {
        AnswerTimeConfig.MathematicalSetting m = AnswerTime.CONFIG.mathematicalSetting;
        m.addition.enable = symbol == Symbols.ADDITION;
        m.subtraction.enable = symbol == Symbols.SUBTRACTION;
        m.multiplication.enable = symbol == Symbols.MULTIPLICATION;
        m.division.enable = symbol == Symbols.DIVISION;
    }

    @Test
    void mathsKeepsToTheSwitchedOnOperatorAndItsDigits() {
        // At Hundred, multiplication still keeps a one-digit Num1 and a Num2 of 10 or more with a
        // product of at most 99, e.g. 9 × 11.
        AnswerTime.CONFIG.mathematicalSetting.multiplication.num2 = AnswerTimeConfig.DigitCount.Hundred;
        for (Symbols symbol : Symbols.values()) {
            only(symbol);
            for (int i = 0; i < 300; i++) {
                Mathematical m = AnswerTimeFun.getRandomMathematical();
                assertEquals(symbol, m.Symbol);
                String q = m.Num1 + " " + symbol + " " + m.Num2;
                // With the default digits: addition of two-digit numbers summing to 99 at most,
                // subtraction with no negative result, division by 1 to 9 with a whole answer.
                switch (symbol) {
                    case ADDITION -> assertTrue(m.Num1 >= 10 && m.Num2 >= 10 && m.Answer <= 99, q);
                    case SUBTRACTION -> assertTrue(m.Num2 >= 10 && m.Num2 <= m.Num1 && m.Num1 <= 99, q);
                    case MULTIPLICATION -> assertTrue(m.Num1 >= 1 && m.Num1 <= 9 && m.Num2 >= 10 && m.Num1 * m.Num2 <= 99, q);
                    case DIVISION -> assertTrue(m.Num2 >= 1 && m.Num2 <= 9 && m.Answer == (int) m.Answer && m.Num1 <= 99, q);
                }
            }
        }
    }

    @Test
    void everyTypeOffFallsBackToMathsAndEveryOperatorOffStillAsks() {
        AnswerTimeConfig.QuestionSetting q = AnswerTime.CONFIG.questionSetting;
        q.math = q.english = q.chinese = q.physics = q.chemistry = q.biology = q.geography = q.politics = q.history = q.life = q.riddle = false;
        AnswerTimeFun.Question question = AnswerTimeFun.getRandomQuestion();
        assertEquals(QuestionType.MATH, question.type);
        assertNotNull(question.math);
        only(null);
        // assertTimeoutPreemptively fails after 5 seconds, so a generator that keeps redrawing
        // with every operator off can't hang the run.
        assertNotNull(assertTimeoutPreemptively(Duration.ofSeconds(5), AnswerTimeFun::getRandomQuestion).math);
    }

    @Test
    void choiceKeepsTheRightIndexThroughTheShuffleAndPads() {
        for (int i = 0; i < 50; i++) {
            EnglishFightQuestion q = EnglishFightQuestion.fromChoice("t", "right", Arrays.asList("a", null, "right", "b", "c"));
            // The null is dropped, the items form exactly the set of right, a, b and c, and the
            // right index still points at right after the shuffle.
            assertEquals("right", q.items.get(q.getRightIndex()));
            assertEquals(Set.of("right", "a", "b", "c"), new HashSet<>(q.items));
        }
        EnglishFightQuestion padded = EnglishFightQuestion.fromChoice("t", "right", List.of("a"));
        // One wrong option is padded to three items, one being 以上都不是.
        assertEquals(3, padded.items.size());
        assertTrue(padded.items.contains("以上都不是"));
        assertEquals("right", padded.items.get(padded.getRightIndex()));
    }

    @Test
    void bufferCarriesTheQuestionAcross() {
        EnglishFightQuestion q = EnglishFightQuestion.fromChoice("apple", "苹果", List.of("香蕉", "橙子"));
        // The round trip must keep the title, the items in order and the right index.
        EnglishFightQuestion back = EnglishFightFun.questionFromBuffer(EnglishFightFun.questionToBuffer(q));
        assertEquals(q.getTitle(), back.getTitle());
        assertEquals(q.items, back.items);
        assertEquals(q.getRightIndex(), back.getRightIndex());
    }

    @Test
    void everySubjectIsLoadedAndShortWrongListsAreFilled() {
        KnowledgeBank.load();
        for (QuestionType t : AnswerTimeFun.knowledgeTypes) {
            for (int i = 0; i < 30; i++) {
                AnswerTimeQuestion q = KnowledgeBank.getRandom(t);
                assertNotNull(q, t.name());
                // Even where a bank lists fewer, each question needs three distinct wrong entries,
                // none equal to the answer.
                assertEquals(3, new HashSet<>(q.wrong).size(), t + ": " + q.question);
                assertFalse(q.wrong.contains(q.answer));
            }
        }
    }

    @Test
    void englishDrawsFromEachBank() {
        Set<String> titles = new HashSet<>();
        // 300 draws should reach every bank, told apart by title: a ___ blank for grammar, a
        // leading quote for phrases, only lowercase letters for words.
        for (int i = 0; i < 300; i++) titles.add(EnglishWordPractice.generateQuestion().getTitle());
        assertTrue(titles.stream().anyMatch(t -> t.contains("___")), "grammar: " + titles);
        assertTrue(titles.stream().anyMatch(t -> t.startsWith("\"")), "phrase: " + titles);
        assertTrue(titles.stream().anyMatch(t -> t.matches("[a-z]+")), "words: " + titles);
    }

    @Test
    void poemsConvertAndAskForTheirAuthor() throws Exception {
        Map<String, Map<String, Object>> json = new HashMap<>();
        // Content that isn't a list gives no sentences and a missing author an empty writer; the
        // null line is dropped from the other poem.
        json.put("无名", new HashMap<>(Map.of("content", "not a list")));
        json.put("静夜思", new HashMap<>(Map.of("author", "李白", "content", Arrays.asList("床前明月光，疑是地上霜。", null))));
        for (ChineseChestFun.Poem p : ChineseChestFun.convertJsonToPoems(json)) {
            if (p.title.equals("无名")) {
                assertEquals("", p.writer);
                assertTrue(p.sentences.isEmpty());
            } else {
                assertEquals(List.of("床前明月光，疑是地上霜。"), p.sentences);
            }
        }

        Path file = FabricLoader.getInstance().getConfigDir().resolve("ChineseChestFiles").resolve("default.json");
        ChineseChestFun.initPoems(file);
        // A broken file keeps the poems read before
        Path broken = file.resolveSibling("broken.json");
        // Three broken inputs: a cut-off object, an empty file, and a poem given as an array
        // instead of an object.
        for (String text : List.of("{\"静夜思\": {", "", "{\"静夜思\": [\"床前明月光\"]}")) {
            Files.writeString(broken, text);
            ChineseChestFun.initPoems(broken);
        }
        Files.delete(broken);
        Map<String, String> authors = new HashMap<>();
        // Authors are read straight from the default file with Gson to check the question's answer
        // independently.
        for (ChineseChestFun.Poem p : ChineseChestFun.convertJsonToPoems(new Gson().fromJson(Files.readString(file),
                new TypeToken<Map<String, Map<String, Object>>>() {}.getType()))) authors.put(p.title, p.writer);
        EnglishFightQuestion q = ChineseChestFun.poemToChoice();
        // The poem title is taken from between 《 and 》 in the question text.
        String title = q.getTitle().replaceAll(".*《(.+)》.*", "$1");
        assertEquals(authors.get(title), q.items.get(q.getRightIndex()));
        // Four distinct authors, all from the file, the right one being the poem's own.
        assertEquals(4, new HashSet<>(q.items).size());
        assertTrue(authors.values().containsAll(q.items));
    }
}
