// Stand-in for Minecraft's BlockPos: a block's whole-number position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 add(class_2338 o) {
        return new class_2338(x + o.x, y + o.y, z + o.z);
    }

    public Vec3d center() {
        return new Vec3d(x + 0.5, y, z + 0.5);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
