// Stand-in for Minecraft's Window (class_1041): its scaled size.
package net.minecraft;

public record Window(int width, int height) {
    public int method_4486() { return width; }
    public int method_4502() { return height; }
}
