// Stand-in for Minecraft's EnderDragonEntity: its parts, its phase, charging players in range and pushing with its wings.
package net.minecraft;

import java.util.List;

public class class_1510 extends class_1309 {
    public final class_1508[] parts;
    private final class_1526 field_7028 = new class_1526();

    public class_1510(class_1937 world) {
        super(world, 200);
        width = 16;
        height = 8;
        parts = new class_1508[]{new class_1508(this, "head"), new class_1508(this, "body"), new class_1508(this, "wing")};
        setId(method_5628());
    }

    @Override
    public String name() {
        return "ender_dragon";
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        if (parts != null) for (int i = 0; i < parts.length; i++) parts[i].setId(id + i + 1);
    }

    public class_1527 phase() {
        return field_7028.method_6864().method_6849();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return method_6816(parts[1], source, amount);
    }

    public boolean method_6816(class_1508 part, class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    @Override
    public void tickMovement() {
        if (world.field_9236) return;
        // Any player within 20 of the box switches the phase to charging, on every server tick.
        if (!world.method_18467(class_1657.class, method_5829().method_1014(20)).isEmpty()) {
            field_7028.method_6863(class_1527.field_7078);
        }
        launchLivingEntities(world.method_8390(class_1309.class, method_5829().method_1014(4), e -> e != this));
    }

    // The wings push each living thing near the dragon away from it
    private void launchLivingEntities(List<class_1309> entities) {
        // Pushes without ever damaging, and measures from the dragon's own position rather than
        // from its body part.
        for (class_1297 entity : entities) {
            double dx = entity.x - x;
            double dz = entity.z - z;
            double d = Math.max(0.1, Math.sqrt(dx * dx + dz * dz));
            entity.method_18800(dx / d * 4.0, 0.2, dz / d * 4.0);
        }
    }

    @Override
    public String toString() {
        return super.toString() + " phase " + phase();
    }
}
