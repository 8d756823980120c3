// Stand-in for Minecraft's MatrixStack: one entry with an identity matrix.
package net.minecraft;

import org.joml.Matrix4f;

public class class_4587 {
    public static class Entry {
        private final Matrix4f matrix = new Matrix4f();

        public Matrix4f method_23761() {
            return matrix;
        }
    }

    private final Entry entry = new Entry();

    public Entry method_23760() {
        return entry;
    }
}
