/*
 * Implements the core HudCtx drawing interface by forwarding each call to the GuiGraphics given at
 * construction and to its pose stack. This lets core HUD code draw rectangles, text, icons and
 * items without touching game classes. Width and height arguments become the far-corner
 * coordinates that the graphics calls take. One instance is built per HUD frame with that frame's
 * partial tick, and the game client and its font are looked up when the instance is made.
 */
package com.misanex.overlay.forge;

import com.mojang.blaze3d.systems.RenderSystem;
import com.misanex.overlay.core.render.HudCtx;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** HUD render context for Forge, wrapping the Forge {@link GuiGraphics}. */
public final class ForgeHudCtx implements HudCtx {

    private final GuiGraphics g;
    private final Minecraft mc = Minecraft.m_91087_();
    private final Font font = mc.f_91062_;
    private final float partialTick;

    public ForgeHudCtx(GuiGraphics graphics, float partialTick) {
        this.g = graphics;
        this.partialTick = partialTick;
    }

    @Override
    public void rect(int x, int y, int width, int height, int argb) {
        // The second corner is (x+width, y+height). outline uses the same convention for its
        // one-pixel strips.
        g.m_280509_(x, y, x + width, y + height, argb);
    }

    @Override
    public void outline(int x, int y, int width, int height, int argb) {
        g.m_280509_(x, y, x + width, y + 1, argb); // top
        // The bottom and right strips start one pixel in from the far corner, so they stay inside
        // the area rect fills. With y=0 and height 20, the bottom strip spans rows 19 to 20.
        g.m_280509_(x, y + height - 1, x + width, y + height, argb); // bottom
        g.m_280509_(x, y, x + 1, y + height, argb); // left
        g.m_280509_(x + width - 1, y, x + width, y + height, argb); // right
    }

    @Override
    public void gradientRect(int x, int y, int width, int height, int topArgb, int bottomArgb) {
        g.m_280024_(x, y, x + width, y + height, topArgb, bottomArgb);
    }

    @Override
    public void text(String text, int x, int y, int argb, boolean shadow) {
        g.m_280056_(font, text, x, y, argb, shadow);
    }

    @Override
    public int textWidth(String text) {
        return font.m_92895_(text);
    }

    @Override
    public int fontHeight() {
        return font.f_92710_;
    }

    @Override
    public void icon(String textureId, int x, int y, int width, int height) {
        RenderSystem.enableBlend();
        // The whole texture is drawn at the given size: u and v start at 0, and the texture size
        // passed equals width and height. Blending is on only around this call, and drawing
        // afterwards is left with blending off.
        g.m_280163_(new ResourceLocation(textureId), x, y, 0f, 0f, width, height, width, height);
        RenderSystem.disableBlend();
    }

    @Override
    public void item(Object stackHandle, int x, int y) {
        // Core code passes handles untyped. Anything that is not an ItemStack, including null,
        // draws nothing.
        if (stackHandle instanceof ItemStack) {
            g.m_280480_((ItemStack) stackHandle, x, y);
        }
    }

    @Override
    public void pushMatrix() {
        // Push and pop act on the graphics pose stack and must be paired. translate and scale stay
        // in effect until the matching pop.
        g.m_280168_().m_85836_();
    }

    @Override
    public void popMatrix() {
        g.m_280168_().m_85849_();
    }

    @Override
    public void translate(float x, float y) {
        g.m_280168_().m_252880_(x, y, 0f);
    }

    @Override
    public void scale(float factor) {
        // The z factor is 1, so only the x and y axes are scaled.
        g.m_280168_().m_85841_(factor, factor, 1f);
    }

    @Override
    public void enableClip(int x, int y, int width, int height) {
        // Uses the same width-to-far-corner conversion as rect. Each enableClip needs a matching
        // disableClip.
        g.m_280588_(x, y, x + width, y + height);
    }

    @Override
    public void disableClip() {
        g.m_280618_();
    }

    @Override
    public int screenWidth() {
        return mc.m_91268_().m_85445_();
    }

    @Override
    public int screenHeight() {
        return mc.m_91268_().m_85446_();
    }

    @Override
    public int mouseX() {
        // The raw mouse position is rescaled by screenWidth() over a second window dimension, then
        // truncated. For example, raw 800 with 427 over 854 gives 400.
        return (int) (mc.f_91067_.m_91589_() * mc.m_91268_().m_85445_() / mc.m_91268_().m_85443_());
    }

    @Override
    public int mouseY() {
        return (int) (mc.f_91067_.m_91594_() * mc.m_91268_().m_85446_() / mc.m_91268_().m_85444_());
    }

    @Override
    public float partialTick() {
        return partialTick;
    }
}
