// Stand-in for Minecraft's LootTable: entries of an item and a count range, drawn from the seed into random slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    private record Entry(Item item, int min, int max) {
    }

    private final List<Entry> entries = new ArrayList<>();

    public class_52 add(Item item, int min, int max) {
        entries.add(new Entry(item, min, max));
        return this;
    }

    public void supplyInventory(class_1263 inventory, class_8567 parameters, long seed) {
        class_5819 random = class_5819.method_43049(seed);
        for (Entry e : entries) {
            int slot;
            do {
                slot = random.method_39332(0, inventory.method_5439() - 1);
            } while (!inventory.method_5438(slot).isEmpty());
            inventory.setStack(slot, new class_1799(e.item, random.method_39332(e.min, e.max)));
        }
    }
}
