// Stand-in for Minecraft's DamageSources (class_8109).
package net.minecraft;

public class DamageSources {
    public class_1282 method_48802(class_1657 player) {
        return new class_1282(class_8111.PLAYER_ATTACK, player);
    }

    /**
     * Takes no entities, so the attacker is always null.
     */
    public class_1282 explosion() {
        return new class_1282(class_8111.field_42334, null);
    }
}
