// Stand-in for Fabric Loader's mod metadata reader: the fabric.mod.json files on the class path.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModJson {
    // The given member of every fabric.mod.json: strings as they are, objects by their objectKey.
    private static List<String> read(String member, String key, String objectKey) {
        List<String> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonElement e = JsonParser.parseReader(reader).getAsJsonObject().get(member);
                    if (e != null && e.isJsonPrimitive()) {
                        out.add(e.getAsString());
                        continue;
                    }
                    if (e != null && key != null) {
                        e = e.getAsJsonObject().get(key);
                    }
                    for (JsonElement entry : e == null ? List.<JsonElement>of() : e.getAsJsonArray()) {
                        // Object entries keep only their objectKey member, so a mixin entry's
                        // environment and an entrypoint's adapter are dropped.
                        out.add(entry.isJsonObject() ? entry.getAsJsonObject().get(objectKey).getAsString()
                                : entry.getAsString());
                    }
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException("cannot read fabric.mod.json", ex);
        }
        return out;
    }

    public static List<String> mixinConfigs() {
        return read("mixins", null, "config");
    }

    public static List<String> ids() {
        return read("id", null, null);
    }

    public static List<String> entrypoints(String key) {
        return read("entrypoints", key, "value");
    }
}
