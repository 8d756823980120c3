// Stand-in for Minecraft's LootContextParameterSet: the world the loot is rolled in.
package net.minecraft;

public record class_8567(class_1937 world) {
}
