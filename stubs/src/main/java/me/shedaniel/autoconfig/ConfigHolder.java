// Stand-in for AutoConfig's ConfigHolder: the loaded config, its saving and its save listeners.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.serializer.ConfigSerializer;
import net.minecraft.class_1269;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners run after the write, results ignored; AutoConfig runs them first and skips saving when
 * one returns FAIL.
 */
public class ConfigHolder<T extends ConfigData> {
    public interface SaveListener<T extends ConfigData> {
        class_1269 onSave(ConfigHolder<T> holder, T config);
    }

    private final ConfigSerializer<T> serializer;
    private final List<SaveListener<T>> listeners = new ArrayList<>();
    private T config;

    ConfigHolder(ConfigSerializer<T> serializer) throws Exception {
        this.serializer = serializer;
        this.config = serializer.deserialize();
    }

    public T getConfig() {
        return config;
    }

    public void registerSaveListener(SaveListener<T> listener) {
        listeners.add(listener);
    }

    public void save() {
        try {
            serializer.serialize(config);
        } catch (Exception e) {
            throw new IllegalStateException("cannot save the config", e);
        }
        for (SaveListener<T> l : listeners) l.onSave(this, config);
    }
}
