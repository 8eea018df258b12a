// Stand-in for the LWJGL 2 OpenGL 1.1 calls Minecraft 1.12.2 and 1.8.9 mods make: the constants
// they pass, and the scissor test, which clips the game's canvas.
package org.lwjgl.opengl;

import net.minecraft.client.Minecraft;
import stubs.host.Canvas;

public final class GL11 {

    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_QUADS = 7;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
    public static final int GL_SCISSOR_TEST = 3089;
    public static final int GL_FLAT = 7424;
    public static final int GL_SMOOTH = 7425;

    private static boolean scissorTest;
    /** x, y, width, height in window pixels, y from the bottom; null for the whole window. */
    private static int[] scissorBox;
    private static boolean clipped;

    private GL11() {}

    public static void glEnable(int cap) {
        if (cap == GL_SCISSOR_TEST) {
            scissorTest = true;
            clip();
        }
    }

    public static void glDisable(int cap) {
        if (cap == GL_SCISSOR_TEST) {
            scissorTest = false;
            clip();
        }
    }

    public static void glScissor(int x, int y, int width, int height) {
        scissorBox = new int[] {x, y, width, height};
        clip();
    }

    /** One scissor box at a time: the canvas clip follows the box while the test is on. */
    private static void clip() {
        Canvas canvas = Minecraft.func_71410_x().canvas;
        if (clipped) canvas.unclip();
        clipped = scissorTest && scissorBox != null;
        if (!clipped) return;
        float scale = canvas.guiScale();
        int[] b = scissorBox;
        canvas.clip(Math.round(b[0] / scale), Math.round((canvas.height() - b[1] - b[3]) / scale),
                Math.round((b[0] + b[2]) / scale), Math.round((canvas.height() - b[1]) / scale));
    }
}
