// Stand-in for Minecraft's EnchantmentTarget: field_9074 is weapons.
package net.minecraft;

public enum class_1886 {
    field_9074
}
