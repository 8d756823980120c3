// Stand-in for Minecraft's ZombieEntity.
package net.minecraft;

public class Zombie extends class_1588 {
    public Zombie(class_1937 world) {
        super(world, 20);
    }
}
