// Stand-in for Minecraft 1.12.2's and 1.8.9's GlStateManager: the matrix calls move the canvas
// pose; the canvas always blends by alpha, so the blend, alpha, texture, shading, colour and
// normal switches have no state to hold.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class GlStateManager {

    public static void func_179094_E() { Minecraft.func_71410_x().canvas.push(); }

    public static void func_179121_F() { Minecraft.func_71410_x().canvas.pop(); }

    public static void func_179109_b(float x, float y, float z) { Minecraft.func_71410_x().canvas.translate(x, y); }

    /** The canvas scales uniformly, by x. */
    public static void func_179152_a(float x, float y, float z) { Minecraft.func_71410_x().canvas.scale(x); }

    public static void func_179131_c(float red, float green, float blue, float alpha) {}

    public static void func_179147_l() {}

    public static void func_179084_k() {}

    public static void func_179091_B() {}

    public static void func_179101_C() {}

    public static void func_179090_x() {}

    public static void func_179098_w() {}

    public static void func_179118_c() {}

    public static void func_179141_d() {}

    public static void func_179120_a(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {}

    public static void func_179103_j(int mode) {}
}
