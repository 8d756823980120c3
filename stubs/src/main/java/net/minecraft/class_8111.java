// Stand-in for Minecraft's DamageTypes: the keys as strings; field_42334 is the explosion.
package net.minecraft;

public class class_8111 {
    public static final String field_42334 = "explosion";
    public static final String PLAYER_ATTACK = "player_attack";
}
