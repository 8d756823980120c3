// Stand-in for AutoConfig's JanksonConfigSerializer: config/<name>.json5 in Jankson's format, written with the defaults when missing.
package me.shedaniel.autoconfig.serializer;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import net.fabricmc.loader.api.FabricLoader;

import java.nio.file.Files;
import java.nio.file.Path;

public class JanksonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Class<T> configClass;
    private final Path file;
    private final Jankson jankson = Jankson.builder().build();

    public JanksonConfigSerializer(Config definition, Class<T> configClass) {
        this.configClass = configClass;
        this.file = FabricLoader.getInstance().getConfigDir().resolve(definition.name() + ".json5");
    }

    @Override
    public void serialize(T config) throws Exception {
        Files.createDirectories(file.getParent());
        Files.writeString(file, jankson.toJson(config).toJson(true, true));
    }

    @Override
    public T deserialize() throws Exception {
        // A missing file is written with the defaults here, while AutoConfig's deserialize only
        // returns the defaults.
        if (!Files.exists(file)) {
            T config = configClass.getDeclaredConstructor().newInstance();
            serialize(config);
            return config;
        }
        JsonObject json = jankson.load(file.toFile());
        return jankson.fromJson(json, configClass);
    }
}
