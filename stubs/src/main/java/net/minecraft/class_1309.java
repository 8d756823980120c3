// Stand-in for Minecraft's LivingEntity: health, hurt time, status effects, held stack; damage applies on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1309 extends class_1297 {
    public int field_6235;
    private float health;
    private final float maxHealth;
    public final List<class_1293> effects = new ArrayList<>();

    public class_1309(class_1937 world, float maxHealth) {
        super(world);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (world.field_9236 || method_29504()) return false;
        method_6033(health - amount);
        field_6235 = 10;
        // The game's damage packet: the client copy shows the hurt time too
        if (world.clientWorld != null && world.clientWorld.method_8469(method_5628()) instanceof class_1309 copy) copy.field_6235 = field_6235;
        if (method_29504()) method_5768();
        return true;
    }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(maxHealth, health)); }
    public float method_6063() { return maxHealth; }
    public boolean method_29504() { return health <= 0; }
    public class_5819 method_6051() { return random; }

    // A new effect of a kind the entity has replaces the old one
    public boolean method_6092(class_1293 effect) {
        effects.removeIf(e -> e.effect().equals(effect.effect()));
        return effects.add(effect);
    }

    public class_1799 method_6047() {
        return class_1799.EMPTY;
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6047();
    }

    public void tickMovement() {
    }

    @Override
    public void tick() {
        if (field_6235 > 0) field_6235--;
        tickMovement();
    }

    @Override
    public String toString() {
        return super.toString() + String.format(" health %.1f/%.0f", health, maxHealth)
                + (field_6235 > 0 ? " hurt " + field_6235 : "") + (effects.isEmpty() ? "" : " effects " + effects);
    }
}
