// Stand-in for Minecraft's HostileEntity: a mob that can be kept from despawning.
package net.minecraft;

public class class_1588 extends class_1309 {
    public boolean persistent;

    public class_1588(class_1937 world, float maxHealth) {
        super(world, maxHealth);
    }

    public void method_5971() {
        persistent = true;
    }
}
