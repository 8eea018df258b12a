// Stand-in for Minecraft 1.21.1's Font: the canvas's fixed-width font.
package net.minecraft.client.gui;

import stubs.host.Canvas;

public class Font {
    public final int lineHeight = Canvas.FONT_HEIGHT;
    private final Canvas canvas;

    public Font(Canvas canvas) {
        this.canvas = canvas;
    }

    public int width(String text) { return canvas.textWidth(text); }
}
