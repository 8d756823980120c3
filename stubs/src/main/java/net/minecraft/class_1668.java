// Stand-in for Minecraft's ExplosiveProjectileEntity: a projectile with an owner.
package net.minecraft;

public class class_1668 extends class_1297 {
    public class_1297 owner;

    public class_1668(class_1937 world) {
        super(world);
        width = 1;
        height = 1;
    }

    // The projectile's landing: it stops where it hit
    public void onCollision(class_239 hitResult) {
        vx = vy = vz = 0;
    }
}
