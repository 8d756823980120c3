// Stand-in for Minecraft's Blocks and Items: the few the host's scene uses.
package net.minecraft;

/**
 * Nothing here is registered, unlike the game; each entry is just a static object.
 */
public class Blocks {
    public static final Block AIR = new Block("air", null);
    public static final Block STONE = new Block("stone", null);
    public static final Block FURNACE = new Block("furnace", FurnaceBlockEntity::new);
    public static final Block CHEST = new Block("chest", ChestBlockEntity::new);
    public static final class_1747 STONE_ITEM = new class_1747(STONE);
    public static final class_1747 FURNACE_ITEM = new class_1747(FURNACE);
    public static final class_1747 CHEST_ITEM = new class_1747(CHEST);
    public static final Item DIAMOND = new Item("diamond", 64, 1);
    public static final Item BREAD = new Item("bread", 64, 1);
    public static final Item ENDER_PEARL = new Item("ender_pearl", 16, 1);
    public static final Item SWORD = new Item("diamond_sword", 1, 7);
}
