// Stand-in for Minecraft's EndCrystalEntity: a hit that it is not invulnerable to destroys it.
package net.minecraft;

public class class_1511 extends class_1297 {
    public boolean showBottom = true;

    public class_1511(class_1937 world) {
        super(world);
        width = 2;
        height = 2;
    }

    @Override
    public String name() {
        return "end_crystal";
    }

    public boolean method_6836() {
        return showBottom;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_5679(source)) return false;
        if (!world.field_9236) method_5768();
        return true;
    }
}
