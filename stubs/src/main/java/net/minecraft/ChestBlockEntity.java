// Stand-in for Minecraft's ChestBlockEntity.
package net.minecraft;

public class ChestBlockEntity extends class_2621 {
}
