// Stand-in for Minecraft's AreaEffectCloudEntity: a radius and an owner.
package net.minecraft;

/**
 * Never ticks or applies an effect; it only holds a radius and an owner.
 */
public class class_1295 extends class_1297 {
    private float radius = 3.0f;
    public class_1309 owner;

    public class_1295(class_1937 world) {
        super(world);
    }

    @Override
    public String name() {
        return "area_effect_cloud";
    }

    public float method_5599() { return radius; }
    public void method_5603(float radius) { this.radius = radius; }
    public void method_5607(class_1309 owner) { this.owner = owner; }

    @Override
    public String toString() {
        return super.toString() + " radius " + radius + (owner != null ? " owner #" + owner.method_5628() : "");
    }
}
