// Stand-in for AutoConfig's config screen: a text field per option, named by its dotted path, and a save button.
package me.shedaniel.autoconfig;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads no ConfigEntry annotation, so BoundedDiscrete bounds are not kept: any number that parses
 * is stored, and text that fails to parse is only printed. AutoConfig's Cloth Config screen draws
 * bounded sliders and tooltips from these annotations.
 */
public class ConfigScreen extends class_437 {
    private record Option(Object owner, Field field) {
    }

    private final ConfigHolder<?> holder;
    private final class_437 parent;
    private final Map<class_342, Option> options = new LinkedHashMap<>();

    ConfigScreen(ConfigHolder<?> holder, class_437 parent) {
        super(class_2561.method_43470("Config"));
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        options.clear();
        addOptions("", holder.getConfig());
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> save()).method_46434(0, 0, 100, 20).method_46431());
    }

    private void addOptions(String prefix, Object owner) {
        for (Field f : owner.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                Object value = f.get(owner);
                Class<?> t = f.getType();
                if (t.isPrimitive() || t.isEnum() || t == String.class) {
                    class_342 field = new class_342(field_22793, 0, 0, 200, 20, class_2561.method_43470(prefix + f.getName()));
                    field.method_1880(256);
                    field.setText(t.isEnum() ? ((Enum<?>) value).name() : String.valueOf(value));
                    options.put(method_37063(field), new Option(owner, f));
                } else {
                    addOptions(prefix + f.getName() + ".", value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void save() {
        options.forEach((field, o) -> {
            String s = field.method_1882().trim();
            Class<?> t = o.field.getType();
            try {
                Object v = t == boolean.class ? Boolean.parseBoolean(s) : t == int.class ? Integer.parseInt(s)
                        : t == long.class ? Long.parseLong(s) : t == float.class ? Float.parseFloat(s)
                        : t == double.class ? Double.parseDouble(s) : t.isEnum() ? Enum.valueOf((Class) t, s) : s;
                o.field.set(o.owner, v);
            } catch (Exception e) {
                System.err.println("Not saved: " + field.method_1882() + " for " + o.field.getName() + " (" + e + ")");
            }
        });
        holder.save();
        client.method_1507(parent);
    }
}
