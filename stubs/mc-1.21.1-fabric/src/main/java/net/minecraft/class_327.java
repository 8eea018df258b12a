// Stand-in for Minecraft 1.21.1's TextRenderer: the canvas's fixed-width font.
package net.minecraft;

import stubs.host.Canvas;

public class class_327 {

    public final int field_2000 = Canvas.FONT_HEIGHT;
    private final Canvas canvas;

    public class_327(Canvas canvas) {
        this.canvas = canvas;
    }

    public int method_1727(String text) {
        return canvas.textWidth(text);
    }
}
