/*
 * Multiple-choice question made of a title, option strings and the index of the correct option,
 * where -1 means none is correct. fromChoice builds one from a correct answer plus wrong answers,
 * setData rebuilds one from a map with title, items and right keys such as EnglishFightFun
 * decodes, and getItems converts the strings to class_2561 values.
 */
package icu.epochcraft.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;

public class EnglishFightQuestion {
    public String title = "";
    public List<String> items;
    public Integer rightIndex = -1;
    public EnglishFightQuestion(){}

    // 通用的指定正确答案题型构造（单词翻译 / 语文作者等统一入口）
    public static EnglishFightQuestion fromChoice(String title, String correct, List<String> wrongs){
        EnglishFightQuestion question = new EnglishFightQuestion();
        question.title = title == null ? "" : title;
        List<String> options = new ArrayList<>();
        if(correct != null) options.add(correct);
        if(wrongs != null){
            for(String w : wrongs){
                // Duplicates and any wrong answer equal to the correct one are dropped, so the
                // correct option appears once and indexOf finds it.
                if(w != null && !options.contains(w)) options.add(w);
            }
        }
        while(options.size() < 3) options.add("以上都不是");
        Collections.shuffle(options);
        question.rightIndex = correct == null ? -1 : options.indexOf(correct);
        question.items = options;
        return question;
    }

    @SuppressWarnings("unchecked")
    public void setData(Map<String,Object> data) {
        Object t = data.get("title");
        this.title = (t instanceof String) ? (String)t : "";
        Object it = data.get("items");
        this.items = it instanceof List ? new ArrayList<>((List<String>)it) : new ArrayList<>();
        this.items.removeIf(s -> s == null);
        Object r = data.get("right");
        this.rightIndex = r instanceof Number ? ((Number)r).intValue() : -1;
    }

    public Integer getRightIndex(){
        return rightIndex;
    }
    public List<class_2561> getItems(){
        List<class_2561> texts = new ArrayList<>();
        if(items != null) {
            for (String s : items) {
                texts.add(s == null ? class_2561.method_43473() : class_2561.method_30163(s));
            }
        }
        return texts;
    }
    public String getTitle(){return title == null ? "" : title;}
}
