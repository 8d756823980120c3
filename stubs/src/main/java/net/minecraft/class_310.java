// Stand-in for Minecraft's MinecraftClient: the client player and world, the open screen, the window; tasks run at once.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public ClientPlayerEntity field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public class_1937 world;
    public MinecraftServer server;
    private final Window window = new Window(427, 240);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, window.width(), window.height());
    }

    public Window method_22683() {
        return window;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
