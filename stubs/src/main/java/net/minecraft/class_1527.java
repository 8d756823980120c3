// Stand-in for Minecraft's PhaseType: field_7078 charges a player, field_7073 is the one the mod leaves to.
package net.minecraft;

public record class_1527(String name) {
    public static final class_1527 field_7078 = new class_1527("charging_player");
    public static final class_1527 field_7073 = new class_1527("holding_pattern");

    @Override
    public String toString() {
        return name;
    }
}
