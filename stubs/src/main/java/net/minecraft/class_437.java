// Stand-in for Minecraft's Screen: its widgets, focus, keys, ticks and closing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final class_2561 title;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 client;
    public final List<Widget> widgets = new ArrayList<>();
    private Widget focused;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public final void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < widgets.size(); i++) context.texts.add("[" + i + "] " + widgets.get(i).describe());
    }

    public void method_25420(class_332 context) {
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        // Only a text field gets the key, and false is returned; Minecraft hands it to any focused
        // element.
        if (focused instanceof class_342 field) field.keyPressed(keyCode);
        return false;
    }

    // Typed characters go to the focused text field
    public void charTyped(String text) {
        if (focused instanceof class_342 field) field.write(text);
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25419() {
        client.method_1507(null);
    }

    protected <T extends Widget> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    /**
     * Keeps no reference, so the widget gets no input here; Minecraft adds it to the screen's
     * children.
     */
    protected <T extends Widget> T method_25429(T widget) {
        return widget;
    }

    public void method_25395(Widget widget) {
        if (focused != null) focused.method_25365(false);
        focused = widget;
        if (widget != null) widget.method_25365(true);
    }
}
