// Stand-in for Minecraft's DamageSource: its type and the entity that attacked.
package net.minecraft;

public record class_1282(String type, class_1297 attacker) {
    public class_1297 method_5529() {
        return attacker;
    }

    public boolean method_49708(String key) {
        return type.equals(key);
    }
}
