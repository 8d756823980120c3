// Stand-in for Minecraft's LootableContainerBlockEntity: 27 slots filled from its loot table on first use.
package net.minecraft;

import java.util.Arrays;
import java.util.StringJoiner;

public class class_2621 extends class_2586 implements class_1263, class_3908 {
    protected class_2960 lootTableId;
    protected long lootTableSeed;
    /**
     * The size is fixed at 27 here; Minecraft's class leaves the size to each subclass.
     */
    private final class_1799[] items = new class_1799[27];

    public class_2621() {
        Arrays.fill(items, class_1799.EMPTY);
    }

    public void setLootTable(class_2960 id, long seed) {
        this.lootTableId = id;
        this.lootTableSeed = seed;
    }

    public void unpackLoot() {
        if (lootTableId == null) return;
        class_52 table = MinecraftServer.LOOT_TABLES.get(lootTableId);
        lootTableId = null;
        if (table != null) table.supplyInventory(this, new class_8567(world), lootTableSeed);
    }

    public int method_5439() { return items.length; }
    public class_1799 method_5438(int slot) { return items[slot]; }
    public void setStack(int slot, class_1799 stack) { items[slot] = stack; }

    @Override
    public String toString() {
        StringJoiner j = new StringJoiner(", ", "chest at " + pos + (lootTableId != null ? " (loot " + lootTableId + ")" : "") + " [", "]");
        for (int i = 0; i < items.length; i++) if (!items[i].isEmpty()) j.add(i + ": " + items[i]);
        return j.toString();
    }
}
