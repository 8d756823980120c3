// Stand-in for Minecraft's Box: an axis-aligned bounding box.
package net.minecraft;

/**
 * Keeps the corners as given, while Minecraft's Box sorts each min and max pair.
 */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public static class_238 method_30048(Vec3d center, double dx, double dy, double dz) {
        return new class_238(center.x() - dx / 2, center.y() - dy / 2, center.z() - dz / 2,
                center.x() + dx / 2, center.y() + dy / 2, center.z() + dz / 2);
    }

    public class_238 method_1009(double x, double y, double z) {
        return new class_238(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public class_238 method_1014(double v) {
        return method_1009(v, v, v);
    }

    public boolean intersects(class_238 o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }
}
