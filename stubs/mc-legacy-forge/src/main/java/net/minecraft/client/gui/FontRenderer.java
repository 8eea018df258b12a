// Stand-in for Minecraft 1.12.2's and 1.8.9's font renderer: the game font on the canvas.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import stubs.host.Canvas;

public class FontRenderer {

    public int field_78288_b = Canvas.FONT_HEIGHT;

    /** With a shadow; returns the x after the text. */
    public int func_175063_a(String text, float x, float y, int color) {
        Minecraft.func_71410_x().canvas.text(text, x, y, color, true);
        return (int) x + func_78256_a(text) + 1;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        Minecraft.func_71410_x().canvas.text(text, x, y, color, false);
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        return Minecraft.func_71410_x().canvas.textWidth(text);
    }
}
