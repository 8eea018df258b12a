/*
 * Adapts the engine's drawing interface onto one frame's vanilla graphics object, turning each x,
 * y, width, height call into the corner pairs the graphics methods take. The font, window sizes
 * and cursor come from the client singleton, which is fetched when the instance is built. The
 * entrypoint builds a new instance for every HUD render, passing that frame's graphics and partial
 * tick, so no state carries over between frames. Callers pair pushMatrix with popMatrix and
 * enableClip with disableClip, because each call is forwarded directly and nothing is tracked
 * here.
 */
package com.misanex.overlay.fabric;

import com.mojang.blaze3d.systems.RenderSystem;
import com.misanex.overlay.core.render.HudCtx;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** Wraps a vanilla {@link class_332} as the renderer-agnostic {@link HudCtx}. Built per frame. */
public final class FabricHudCtx implements HudCtx {

    private final class_332 g;
    private final class_310 mc = class_310.method_1551();
    private final class_327 font = mc.field_1772;
    private final float partialTick;

    public FabricHudCtx(class_332 graphics, float partialTick) {
        this.g = graphics;
        this.partialTick = partialTick;
    }

    @Override
    public void rect(int x, int y, int width, int height, int argb) {
        // The far corner is x + width, y + height, so x=10 and width=5 gives the pair 10 and 15;
        // zero or negative sizes are passed through unchanged.
        g.method_25294(x, y, x + width, y + height, argb);
    }

    @Override
    public void outline(int x, int y, int width, int height, int argb) {
        // Four one-pixel strips sit inside the box (for x=0, width=10 the right strip is 9 to 10);
        // the top and bottom strips span the full width, so each corner pixel gets the colour
        // twice.
        g.method_25294(x, y, x + width, y + 1, argb);             // top
        g.method_25294(x, y + height - 1, x + width, y + height, argb); // bottom
        g.method_25294(x, y, x + 1, y + height, argb);            // left
        g.method_25294(x + width - 1, y, x + width, y + height, argb);  // right
    }

    @Override
    public void gradientRect(int x, int y, int width, int height, int topArgb, int bottomArgb) {
        g.method_25296(x, y, x + width, y + height, topArgb, bottomArgb);
    }

    @Override
    public void text(String text, int x, int y, int argb, boolean shadow) {
        g.method_51433(font, text, x, y, argb, shadow);
    }

    @Override
    public int textWidth(String text) {
        return font.method_1727(text);
    }

    @Override
    public int fontHeight() {
        return font.field_2000;
    }

    @Override
    public void icon(String textureId, int x, int y, int width, int height) {
        RenderSystem.enableBlend();
        // Blending is turned on only around this draw and turned off afterwards, so alpha in the
        // texture is blended while later draws start with blending off.
        g.method_25290(class_2960.method_60654(textureId), x, y, 0, 0, width, height, width, height);
        RenderSystem.disableBlend();
    }

    @Override
    public void item(Object stackHandle, int x, int y) {
        // Null or anything that is not a class_1799 draws nothing.
        if (stackHandle instanceof class_1799 stack) {
            g.method_51427(stack, x, y);
        }
    }

    @Override
    public void pushMatrix() {
        g.method_51448().method_22903();
    }

    @Override
    public void popMatrix() {
        g.method_51448().method_22909();
    }

    @Override
    public void translate(float x, float y) {
        // Z is fixed at 0, so only the 2D position moves.
        g.method_51448().method_46416(x, y, 0);
    }

    @Override
    public void scale(float factor) {
        // Only x and y are scaled; z keeps factor 1.
        g.method_51448().method_22905(factor, factor, 1f);
    }

    @Override
    public void enableClip(int x, int y, int width, int height) {
        // Corners are derived as in rect: x=5, width=20 clips from 5 to 25.
        g.method_44379(x, y, x + width, y + height);
    }

    @Override
    public void disableClip() {
        g.method_44380();
    }

    @Override
    public int screenWidth() {
        return mc.method_22683().method_4486();
    }

    @Override
    public int screenHeight() {
        return mc.method_22683().method_4502();
    }

    /** Mouse position converted from window pixels to scaled GUI coordinates. */
    @Override
    public int mouseX() {
        // The raw cursor x is scaled by the GUI width over the method_4480 width. For example, 800
        // * 960 / 1920 = 400. The result is truncated toward zero.
        return (int) (mc.field_1729.method_1603()
                * mc.method_22683().method_4486() / mc.method_22683().method_4480());
    }

    @Override
    public int mouseY() {
        // Same scaling as mouseX using heights, e.g. 540 * 540 / 1080 = 270, truncated toward
        // zero.
        return (int) (mc.field_1729.method_1604()
                * mc.method_22683().method_4502() / mc.method_22683().method_4507());
    }

    @Override
    public float partialTick() {
        // Fixed at construction, so it always matches the frame this instance was built for.
        return partialTick;
    }
}
