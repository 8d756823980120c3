// Stand-in for Minecraft's Text: literal, or translatable and resolved from assets/<mod id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.fabricmc.loader.impl.ModJson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    private static Map<String, String> lang;
    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_30163(String s) { return new class_2561(s, null, null); }
    public static class_2561 method_43470(String s) { return new class_2561(s, null, null); }
    public static class_2561 method_43473() { return new class_2561("", null, null); }
    public static class_2561 method_43471(String key) { return new class_2561(null, key, new Object[0]); }
    public static class_2561 method_43469(String key, Object... args) { return new class_2561(null, key, args); }

    public String getString() {
        if (key == null) return literal;
        String format = lang().get(key);
        if (format == null) return key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
        }
        // String.format throws on a bad format or missing argument; Minecraft's translatable text
        // catches that and shows the format string unchanged.
        return String.format(format, shown);
    }

    /**
     * Only each mod's en_us.json is read, so the game's own keys come back as the key.
     */
    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new HashMap<>();
        for (String id : ModJson.ids()) {
            try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + id + "/lang/en_us.json")) {
                if (in == null) continue;
                Map<String, String> m = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() {}.getType());
                lang.putAll(m);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lang;
    }

    @Override
    public String toString() {
        return getString();
    }
}
