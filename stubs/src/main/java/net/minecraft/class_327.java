// Stand-in for Minecraft's TextRenderer: measures text at 6 pixels a character, 9 high.
package net.minecraft;

public class class_327 {
    public final int field_1772 = 9;

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
