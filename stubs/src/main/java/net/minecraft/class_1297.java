// Stand-in for Minecraft's Entity: id, world, position, velocity, removal and Fabric's attachments.
package net.minecraft;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_1297 {
    private static int nextId = 1;
    private int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    protected final class_1937 world;
    protected final class_5819 random = class_5819.method_43047();
    public double x, y, z;
    public double vx, vy, vz;
    public float width = 0.6f, height = 1.8f;
    public boolean removed;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public String name() {
        return getClass().getSimpleName().toLowerCase();
    }

    public int method_5628() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public class_1937 method_37908() { return world; }
    public Vec3d method_19538() { return new Vec3d(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /**
     * Yaw and pitch are ignored; only the position is set.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // Adds to the velocity
    public void method_18800(double dx, double dy, double dz) {
        vx += dx;
        vy += dy;
        vz += dz;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /**
     * Only removal counts here, unlike the game, which also checks the invulnerable flag and the
     * kind of source.
     */
    public boolean method_5679(class_1282 source) {
        return removed;
    }

    public boolean method_31747() {
        return false;
    }

    public void method_5768() {
        world.remove(this);
    }

    public void tick() {
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) attachments.put(type, value);
    }

    @Override
    public String toString() {
        return String.format("#%d %s at (%.1f, %.1f, %.1f)%s", id, name(), x, y, z,
                vx != 0 || vy != 0 || vz != 0 ? String.format(" velocity (%.1f, %.1f, %.1f)", vx, vy, vz) : "");
    }
}
