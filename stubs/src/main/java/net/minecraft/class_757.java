// Stand-in for Minecraft's GameRenderer: the shader the HUD asks for is a plain object.
package net.minecraft;

public class class_757 {
    private static final Object POSITION_COLOR = new Object();

    public static Object method_34540() {
        return POSITION_COLOR;
    }
}
