// Stand-in for Minecraft's PhaseManager: the dragon's current phase.
package net.minecraft;

public class class_1526 {
    public static class Phase {
        private final class_1527 type;

        Phase(class_1527 type) {
            this.type = type;
        }

        public class_1527 method_6849() {
            return type;
        }
    }

    private Phase current = new Phase(class_1527.field_7073);

    public Phase method_6864() {
        return current;
    }

    /**
     * Replaces the phase even when the new type is the same.
     */
    public void method_6863(class_1527 type) {
        current = new Phase(type);
    }
}
