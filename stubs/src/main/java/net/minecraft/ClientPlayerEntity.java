// Stand-in for Minecraft's ClientPlayerEntity (class_746), the client's copy of the player.
package net.minecraft;

public class ClientPlayerEntity extends class_1657 {
    public ClientPlayerEntity(class_1937 world) {
        super(world);
    }
}
