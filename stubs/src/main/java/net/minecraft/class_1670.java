// Stand-in for Minecraft's DragonFireballEntity: where it lands it leaves an area effect cloud owned by its owner.
package net.minecraft;

public class class_1670 extends class_1668 {
    public class_1670(class_1937 world) {
        super(world);
    }

    @Override
    public String name() {
        return "dragon_fireball";
    }

    @Override
    public void onCollision(class_239 hitResult) {
        super.onCollision(hitResult);
        if (world.field_9236) return;
        class_1295 cloud = new class_1295(world);
        cloud.method_5808(x, y, z, 0, 0);
        if (owner instanceof class_1309 living) cloud.method_5607(living);
        world.method_8649(cloud);
        method_5768();
    }
}
