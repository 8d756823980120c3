/*
 * Loads three English banks (words, grammar, phrase) from classpath JSON when the class
 * initializes, dropping entries that lack required fields. generateQuestion first chooses one of
 * the non-empty banks, then one entry in it: word entries become a question in either direction
 * between word and meaning, while grammar and phrase entries supply their own answer and wrong
 * options. reloadWords reruns the same load.
 */
package icu.epochcraft.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_5819;

public class EnglishWordPractice {
    private static final List<WordEntry> WORDS = new ArrayList<>();
    private static final List<ChoiceEntry> GRAMMAR = new ArrayList<>();
    private static final List<ChoiceEntry> PHRASE = new ArrayList<>();

    static {
        load();
    }

    public static class WordEntry {
        public String word;
        public String meaning;
    }

    public static class ChoiceEntry {
        public String question;
        public String answer;
        public List<String> wrong;
    }

    private static void load() {
        // Clearing first makes reloadWords replace the lists instead of appending to them.
        WORDS.clear(); GRAMMAR.clear(); PHRASE.clear();
        WORDS.addAll(JsonBank.loadList("assets/answer_time/english/words.json", new TypeToken<List<WordEntry>>(){}.getType()));
        GRAMMAR.addAll(JsonBank.loadList("assets/answer_time/english/grammar.json", new TypeToken<List<ChoiceEntry>>(){}.getType()));
        PHRASE.addAll(JsonBank.loadList("assets/answer_time/english/phrase.json", new TypeToken<List<ChoiceEntry>>(){}.getType()));
        // After this filtering, later code reads word, meaning, question and answer without null
        // checks; ChoiceEntry.wrong may still be null, which fromChoice accepts.
        WORDS.removeIf(w -> w == null || w.word == null || w.meaning == null);
        GRAMMAR.removeIf(g -> g == null || g.question == null || g.answer == null);
        PHRASE.removeIf(p -> p == null || p.question == null || p.answer == null);
    }

    public static EnglishFightQuestion generateQuestion(){
        List<String> available = new ArrayList<>();
        if(!WORDS.isEmpty()) available.add("word");
        if(!GRAMMAR.isEmpty()) available.add("grammar");
        if(!PHRASE.isEmpty()) available.add("phrase");
        // With every bank empty the result has three filler options and rightIndex -1.
        if(available.isEmpty()) return EnglishFightQuestion.fromChoice("题库未加载", null, null);
        // The bank is picked by its position in available before any entry is picked, so bank
        // sizes don't weight the choice between banks.
        String type = available.get(class_5819.method_43047().method_39332(0, available.size() - 1));
        return switch (type){
            case "word" -> generateWordQuestion();
            case "grammar" -> generateChoiceQuestion(GRAMMAR);
            default -> generateChoiceQuestion(PHRASE);
        };
    }

    private static EnglishFightQuestion generateWordQuestion(){
        WordEntry correct = WORDS.get(class_5819.method_43047().method_39332(0, WORDS.size() - 1));
        boolean enToZh = class_5819.method_43047().method_43056();
        List<String> wrongs = new ArrayList<>();
        // When method_43056 gives true the word is the title and meanings are the options;
        // otherwise the meaning is the title and words are the options.
        if(enToZh){
            // Takes the first three meanings in list order that differ from the correct one, so
            // the wrong options are not random; entries sharing the correct meaning are skipped.
            for(WordEntry w : WORDS){ if(wrongs.size() >= 3) break; if(!w.meaning.equals(correct.meaning)) wrongs.add(w.meaning); }
            return EnglishFightQuestion.fromChoice(correct.word, correct.meaning, wrongs);
        } else {
            for(WordEntry w : WORDS){ if(wrongs.size() >= 3) break; if(!w.word.equals(correct.word)) wrongs.add(w.word); }
            return EnglishFightQuestion.fromChoice(correct.meaning, correct.word, wrongs);
        }
    }

    private static EnglishFightQuestion generateChoiceQuestion(List<ChoiceEntry> bank){
        ChoiceEntry entry = bank.get(class_5819.method_43047().method_39332(0, bank.size() - 1));
        return EnglishFightQuestion.fromChoice(entry.question, entry.answer, entry.wrong);
    }

    /**
     * Counts only entries left after filtering, summed across all three banks.
     */
    public static int getWordCount(){ return WORDS.size() + GRAMMAR.size() + PHRASE.size(); }
    public static void reloadWords(){ load(); }
}
