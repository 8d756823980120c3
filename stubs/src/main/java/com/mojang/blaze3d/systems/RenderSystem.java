// Stand-in for Minecraft's RenderSystem: render state calls that draw nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void setShader(Supplier<Object> shader) {
    }
}
