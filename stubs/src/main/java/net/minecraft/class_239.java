// Stand-in for Minecraft's HitResult: where something hit.
package net.minecraft;

public class class_239 {
    public final Vec3d pos;

    public class_239(Vec3d pos) {
        this.pos = pos;
    }
}
