// Stand-in for Minecraft's EnderDragonPart: a part of the dragon whose damage goes to the dragon.
package net.minecraft;

public class class_1508 extends class_1297 {
    public final class_1510 owner;
    public final String partName;

    public class_1508(class_1510 owner, String partName) {
        super(owner.method_37908());
        this.owner = owner;
        this.partName = partName;
    }

    @Override
    public String name() {
        return "dragon_" + partName;
    }

    @Override
    public class_238 method_5829() {
        // Uses the dragon's whole box rather than a box of the part's own.
        return owner.method_5829();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return owner.method_6816(this, source, amount);
    }

    @Override
    public String toString() {
        return "#" + method_5628() + " " + name() + " of #" + owner.method_5628();
    }
}
