// Stand-in for Minecraft 1.12.2's and 1.8.9's Gui drawing helpers, drawing on the game's canvas.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {

    /** A rectangle between two corners. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        Minecraft.func_71410_x().canvas.fill(left, top, right, bottom, color);
    }

    /** The bound texture, stretched over width x height. */
    public static void func_146110_a(int x, int y, float u, float v, int width, int height,
                                     float textureWidth, float textureHeight) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.canvas.sprite(String.valueOf(mc.func_110434_K().bound()), x, y, width, height);
    }
}
