/*
 * Reads a JSON array resource from the classpath into a list with one shared Gson instance,
 * returning an empty list instead of throwing.
 */
package icu.epochcraft.util;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class JsonBank {
    private static final Gson GSON = new Gson();

    private JsonBank(){}

    @SuppressWarnings("unchecked")
    public static <T> List<T> loadList(String path, Type type){
        List<T> result = new ArrayList<>();
        // A missing resource or any exception while reading or parsing is printed to stderr and
        // gives an empty list; a resource that parses to null also gives an empty list.
        try (InputStream in = JsonBank.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) { System.err.println("找不到题库: " + path); return result; }
            List<T> parsed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
            if (parsed != null) result.addAll(parsed);
        } catch (Exception e) {
            System.err.println("加载题库失败: " + path + " -> " + e.getMessage());
        }
        return result;
    }
}
