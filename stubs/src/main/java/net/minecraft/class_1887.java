// Stand-in for Minecraft's Enchantment: its rarity, target and slots, and the hooks the mod overrides.
package net.minecraft;

public abstract class class_1887 {
    public enum class_1888 {
        field_9088
    }

    public final class_1888 rarity;
    public final class_1886 target;
    public final class_1304[] slots;

    protected class_1887(class_1888 rarity, class_1886 target, class_1304[] slots) {
        this.rarity = rarity;
        this.target = target;
        this.slots = slots;
    }

    public int method_8183() { return 1; }
    public String method_8184() { return "enchantment"; }
    public boolean method_25949() { return true; }
    public boolean method_25950() { return true; }

    // Called after the user hit the target; the base enchantment does nothing then
    public void method_8189(class_1309 user, class_1297 target, int level) {
    }

    @Override
    public String toString() {
        return class_2561.method_43471(method_8184()).getString();
    }
}
