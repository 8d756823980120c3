// Stand-in for Minecraft's ClickableWidget (class_339): position, size, message and focus.
package net.minecraft;

public abstract class Widget {
    protected int x, y, width, height;
    protected class_2561 message;
    public boolean focused;

    protected Widget(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25364() { return height; }
    public void method_25365(boolean focused) { this.focused = focused; }

    /**
     * Not in the game's widget; each subclass supplies this text.
     */
    public abstract String describe();
}
