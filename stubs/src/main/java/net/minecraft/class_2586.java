// Stand-in for Minecraft's BlockEntity.
package net.minecraft;

public class class_2586 {
    public class_1937 world;
    public class_2338 pos;
}
