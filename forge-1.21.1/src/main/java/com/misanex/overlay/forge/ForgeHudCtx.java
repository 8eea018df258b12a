/*
 * Turns the engine's drawing calls into calls on one frame's GuiGraphics. Sizes given as width and
 * height become the end corners that GuiGraphics expects. Matrix and clip calls go straight to its
 * pose stack and scissor, and screen and mouse queries read the game window in GUI-scaled pixels.
 * A new context is built for each frame with that frame's partial tick, which it only stores and
 * returns. Calls to pushMatrix and popMatrix, and to enableClip and disableClip, are passed
 * through unchecked, so callers must pair them.
 */
package com.misanex.overlay.forge;

import com.mojang.blaze3d.systems.RenderSystem;
import com.misanex.overlay.core.render.HudCtx;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** HUD render context for Forge, wrapping one frame's {@link GuiGraphics}. */
public final class ForgeHudCtx implements HudCtx {

    private final GuiGraphics g;
    private final Minecraft mc = Minecraft.getInstance();
    /**
     * The font is read once, when the context is built.
     */
    private final Font font = mc.font;
    private final float partialTick;

    public ForgeHudCtx(GuiGraphics graphics, float partialTick) {
        this.g = graphics;
        this.partialTick = partialTick;
    }

    @Override
    public void rect(int x, int y, int width, int height, int argb) {
        // fill takes the end corner, so the size is added to the start.
        g.fill(x, y, x + width, y + height, argb);
    }

    @Override
    public void outline(int x, int y, int width, int height, int argb) {
        // Each edge is one pixel thick and lies inside the box. For x=10 and width=5, the right
        // edge fills column 14 to 15. Corner pixels are filled twice.
        g.fill(x, y, x + width, y + 1, argb); // top
        g.fill(x, y + height - 1, x + width, y + height, argb); // bottom
        g.fill(x, y, x + 1, y + height, argb); // left
        g.fill(x + width - 1, y, x + width, y + height, argb); // right
    }

    @Override
    public void gradientRect(int x, int y, int width, int height, int topArgb, int bottomArgb) {
        g.fillGradient(x, y, x + width, y + height, topArgb, bottomArgb);
    }

    @Override
    public void text(String text, int x, int y, int argb, boolean shadow) {
        g.drawString(font, text, x, y, argb, shadow);
    }

    @Override
    public int textWidth(String text) {
        return font.width(text);
    }

    @Override
    public int fontHeight() {
        return font.lineHeight;
    }

    @Override
    public void icon(String textureId, int x, int y, int width, int height) {
        // Blend is on for this draw alone.
        RenderSystem.enableBlend();
        // The texture size is passed as the drawn size, so the whole texture from uv 0,0 maps onto
        // the box at one texel per pixel.
        g.blit(ResourceLocation.parse(textureId), x, y, 0f, 0f, width, height, width, height);
        RenderSystem.disableBlend();
    }

    @Override
    public void item(Object stackHandle, int x, int y) {
        // Anything but an ItemStack, null included, draws nothing.
        if (stackHandle instanceof ItemStack stack) {
            g.renderItem(stack, x, y);
        }
    }

    @Override
    public void pushMatrix() {
        g.pose().pushPose();
    }

    @Override
    public void popMatrix() {
        g.pose().popPose();
    }

    @Override
    public void translate(float x, float y) {
        // Z stays 0, so only the 2D position moves.
        g.pose().translate(x, y, 0f);
    }

    @Override
    public void scale(float factor) {
        // Z scale stays 1, so depth is left unchanged.
        g.pose().scale(factor, factor, 1f);
    }

    @Override
    public void enableClip(int x, int y, int width, int height) {
        // This uses the same size-to-corner conversion as rect.
        g.enableScissor(x, y, x + width, y + height);
    }

    @Override
    public void disableClip() {
        g.disableScissor();
    }

    @Override
    public int screenWidth() {
        return mc.getWindow().getGuiScaledWidth();
    }

    @Override
    public int screenHeight() {
        return mc.getWindow().getGuiScaledHeight();
    }

    /** The cursor, from raw window pixels to GUI pixels. */
    @Override
    public int mouseX() {
        // The raw position is multiplied by the scaled width, divided by the window width, then
        // truncated. For example, xpos 960 on a 1920-pixel-wide window with scaled width 480 gives
        // 240.
        return (int) (mc.mouseHandler.xpos() * mc.getWindow().getGuiScaledWidth() / mc.getWindow().getScreenWidth());
    }

    @Override
    public int mouseY() {
        // The same scaling as mouseX, using heights.
        return (int) (mc.mouseHandler.ypos() * mc.getWindow().getGuiScaledHeight() / mc.getWindow().getScreenHeight());
    }

    @Override
    public float partialTick() {
        return partialTick;
    }
}
