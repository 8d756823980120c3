// Stand-in for Minecraft's PlayerEntity: a hotbar, the held stack, sounds and opened screens reach the host's log.
package net.minecraft;

public class class_1657 extends class_1309 {
    public final class_1661 inventory = new class_1661(this);

    public class_1657(class_1937 world) {
        super(world, 20);
    }

    @Override
    public String name() {
        return "player";
    }

    @Override
    public class_1799 method_6047() {
        return inventory.getMainHandStack();
    }

    @Override
    public boolean method_31747() {
        return true;
    }

    /**
     * Every block counts as harvestable, whatever is held.
     */
    public boolean method_7305(class_2680 state) {
        return true;
    }

    public void method_5783(SoundEvent sound, float volume, float pitch) {
        class_1937.events.add("sound: " + sound.id());
    }

    public void method_17356(SoundEvent sound, class_3419 category, float volume, float pitch) {
        class_1937.events.add("sound: " + sound.id());
    }

    public void openHandledScreen(class_3908 factory) {
        class_1937.events.add("opened " + factory);
    }
}
