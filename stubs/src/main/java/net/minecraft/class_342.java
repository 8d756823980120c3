// Stand-in for Minecraft's TextFieldWidget: typed text up to its length limit.
package net.minecraft;

public class class_342 extends Widget {
    private String text = "";
    private int maxLength = 32;
    private boolean editable = true;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    public String method_1882() { return text; }
    public void method_1888(boolean editable) { this.editable = editable; }
    public void method_1858(boolean drawsBackground) { }

    /**
     * Stores the text as given; Minecraft's field cuts it to the length limit.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void write(String typed) {
        if (editable) text = (text + typed).substring(0, Math.min(maxLength, text.length() + typed.length()));
    }

    public void keyPressed(int keyCode) {
        if (keyCode == 259 && editable && !text.isEmpty()) text = text.substring(0, text.length() - 1);
    }

    @Override
    public String describe() {
        return "text field " + message.getString() + (focused ? " (focused)" : "") + ": " + text;
    }
}
