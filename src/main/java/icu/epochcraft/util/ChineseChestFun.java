/*
 * Loads poems from a JSON file in the config directory's ChineseChestFiles folder into a shared
 * static list, then turns a randomly drawn poem into a multiple-choice question asking for its
 * writer, using other writers from the same list as wrong options. It also keeps a static map from
 * a long seed to a float multiplier. initPoems has to succeed at least once before poemToChoice
 * returns anything but null.
 */
package icu.epochcraft.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

public class ChineseChestFun {
    /**
     * Built only by convertJsonToPoems: title comes from the JSON key, writer from author,
     * sentences from content.
     */
    public static class Poem {
        public String title;
        public String writer;
        public List<String> sentences;
        Poem(String title,String writer, List<String> sentences){
            this.title = title;
            this.writer = writer;
            this.sentences = sentences;
        }
    }
    /**
     * Null until initPoems parses a file; each later successful parse replaces it, while a failed
     * read or parse keeps the previous list.
     */
    private static List<Poem> poemList;
    public static Poem getRandomPoem(){
        if (poemList == null||poemList.isEmpty()){return null;}
        // Shuffles the shared list in place and takes its first element, so the list's order
        // changes on every call.
        Collections.shuffle(poemList);
        return poemList.get(0);
    }

    public static EnglishFightQuestion poemToChoice(){
        // 直接获取随机诗
        Poem poem = getRandomPoem();
        // 诗为空或作者/标题为空，直接返回null
        if(poem == null) return null;
        if(poem.writer == null || poem.writer.isEmpty()) return null;
        if(poem.title == null || poem.title.isEmpty()) return null;

        String writer = poem.writer;   // 正确作者
        List<String> wrongs = new ArrayList<>(); // 保存错误的作者
        if(poemList != null){ // 判空，不报空指针
            for(Poem p : poemList){
                if(p == null) continue;
                if(p.writer == null||p.writer.isEmpty()) continue;
                // For writers [A, B, A, C] with correct writer A this collects [B, C], one per
                // distinct writer.
                if(!writer.equals(p.writer)  // 名字和这首诗不同
                        && !wrongs.contains(p.writer)) // 没有收集过，防止多次添加
                    wrongs.add(p.writer);
            }
        }
        Collections.shuffle(wrongs); // 随机一下
        if(wrongs.size() > 3) wrongs = new ArrayList<>(wrongs.subList(0, 3)); // 最多3个错误（EnglishFightQuestion里会补全）
        String title = "【语文】《" + poem.title + "》的作者是？";
        return EnglishFightQuestion.fromChoice(title, writer, wrongs);
    }

    /**
     * Entries stay until removeMultiple is called; seeds never added read as multiplier 1.
     */
    private static final Map<Long,Float> itemMultiples = new HashMap<>();
    public static float getItemMultiple(long seed){
        float m = itemMultiples.getOrDefault(seed,1f);
        // Stored negatives are clamped, so -0.5 reads back as 0.
        if(m<0f) m = 0f;
        return m;
    }

    public static void addItemMultiple(long seed,float m){
        itemMultiples.put(seed,m);
    }

    public static boolean hasSeed(long seed){
        return itemMultiples.containsKey(seed);
    }
    public static void removeMultiple(long seed){
        itemMultiples.remove(seed);
    }
    // 将json转换成poem
    @SuppressWarnings({ "unchecked"})
    public static List<Poem> convertJsonToPoems(Map<String, Map<String, Object>> jsonData) {
        List<Poem> poems = new ArrayList<>();
        // Each top-level key is a title; a null key becomes an empty title.
        for (Map.Entry<String, Map<String, Object>> entry : jsonData.entrySet()) {
            String title = (entry.getKey() == null) ? "" : entry.getKey();
            Map<String, Object> poemData = entry.getValue();

            // A non-string author throws ClassCastException and a null poem object throws
            // NullPointerException; initPoems catches both and keeps the old list.
            String writer = (String) poemData.get("author");
            if(writer == null) writer = "";

            Object contentObj = poemData.get("content");
            List<String> content;

            // Non-null elements become strings via String.valueOf; content that is missing or not
            // a list gives no sentences.
            if(contentObj instanceof List<?>){
                content = ((List<?>) contentObj).stream()
                        .filter(Objects::nonNull)
                        .map(String::valueOf)
                        .collect(Collectors.toList());
            }else{
                content = new ArrayList<>();
            }
            poems.add(new Poem(title,writer,content));
        }
        return poems;
    }
    /**
     * Calls initFiles first so the folder exists, then collects names of non-directory entries
     * directly inside it; an IOException yields an empty list.
     */
    public static ArrayList<String> getChineseFiles(){
        Path dir = FabricLoader.getInstance().getConfigDir().resolve("ChineseChestFiles");
        initFiles();
        ArrayList<String> fileNames = new ArrayList<>();
        try (Stream<Path> paths = Files.list(dir)){
            paths.forEach(path->{
                if(!Files.isDirectory(path)){
                    fileNames.add(path.getFileName().toString());
                }
            });
            return fileNames;
        }catch (IOException e){
            return new ArrayList<>();
        }
    }

    public static void initFiles() {
        Path dir = FabricLoader.getInstance().getConfigDir().resolve("ChineseChestFiles");
        try{
            // Failure is ignored here; writing default.json is still attempted.
            Files.createDirectories(dir);
        }catch (IOException e) {}
        ChineseChestWriteToDefault.writeToFile(dir.resolve("default.json").toFile());
    }

    public static void initPoems(Path file){
        initFiles();
        String json;
        try{
            json = Files.readString(file);
        }catch (IOException e){
            return;
        }
        try{
            // Expects an object mapping each title to an object holding author and content.
            Map<String,Map<String,Object>> poems = new Gson().fromJson(json, new TypeToken<Map<String,Map<String,Object>>>(){}.getType());
            poemList = convertJsonToPoems(poems);
        }catch (JsonParseException | NullPointerException | ClassCastException e){
            // A malformed or empty file, or an entry that is not a poem object
        }
    }
}
