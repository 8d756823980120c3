// Stand-in for Minecraft's ItemStack: an item, a count and its enchantments.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);
    private final Item item;
    private int count;
    public final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item method_7909() { return item; }
    public int method_7947() { return count; }
    public int method_7914() { return item == null ? 64 : item.maxCount; }

    public void method_7939(int count) {
        if (this != EMPTY) this.count = count;
    }

    /**
     * Copying an empty stack makes a new object, where the game gives back EMPTY itself.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public class_1269 method_7981(class_1838 context) {
        return isEmpty() ? class_1269.field_5811 : item.useOnBlock(context);
    }

    @Override
    public String toString() {
        if (isEmpty()) return "empty";
        return count + " " + item + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
