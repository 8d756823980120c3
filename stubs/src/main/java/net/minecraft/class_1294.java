// Stand-in for Minecraft's StatusEffects: field_5924 is regeneration.
package net.minecraft;

public class class_1294 {
    public static final String field_5924 = "regeneration";
}
