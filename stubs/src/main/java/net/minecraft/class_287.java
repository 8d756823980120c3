// Stand-in for Minecraft's BufferBuilder (and its VertexConsumer calls): takes vertices and draws nothing.
package net.minecraft;

import org.joml.Matrix4f;

public class class_287 {
    public static class Built {
    }

    public void method_1328(class_293.class_5596 mode, class_293 format) {
    }

    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    public class_287 method_22915(float red, float green, float blue, float alpha) {
        return this;
    }

    public void method_1344() {
    }

    public Built method_1326() {
        return new Built();
    }
}
