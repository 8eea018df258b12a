// Stand-in for Minecraft 1.20.1's Font: text width and line height in the canvas font.
package net.minecraft.client.gui;

import stubs.host.Canvas;

public class Font {
    public final int f_92710_ = Canvas.FONT_HEIGHT;
    private final Canvas canvas;

    public Font(Canvas canvas) {
        this.canvas = canvas;
    }

    public int m_92895_(String text) { return canvas.textWidth(text); }
}
