// Stand-in for Minecraft's PlayerInventory: the hotbar and its selected slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1657 field_7546;
    /**
     * Holds only the nine hotbar slots, not the game's full main inventory.
     */
    public final class_1799[] main = new class_1799[9];
    public int selectedSlot;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(main, class_1799.EMPTY);
    }

    public class_1799 getMainHandStack() {
        return main[selectedSlot];
    }

    public void scrollInHotbar(double scrollAmount) {
        int move = (int) Math.signum(scrollAmount);
        selectedSlot = Math.floorMod(selectedSlot - move, main.length);
    }
}
