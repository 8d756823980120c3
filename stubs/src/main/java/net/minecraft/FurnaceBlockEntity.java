// Stand-in for Minecraft's FurnaceBlockEntity.
package net.minecraft;

/**
 * Has no inventory or smelting; it only names itself.
 */
public class FurnaceBlockEntity extends class_2586 implements class_3908 {
    @Override
    public String toString() {
        return "furnace at " + pos;
    }
}
