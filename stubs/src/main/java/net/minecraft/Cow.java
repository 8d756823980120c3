// Stand-in for Minecraft's CowEntity: a mob that is not hostile.
package net.minecraft;

public class Cow extends class_1309 {
    public Cow(class_1937 world) {
        super(world, 10);
        width = 0.9f;
        height = 1.4f;
    }
}
