// Stand-in for Minecraft 1.20.1's GuiGraphics: fills, gradients, text, sprites, items and scissors
// drawn onto the canvas in GUI pixels, through its pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import stubs.host.Canvas;

public class GuiGraphics {
    private final Canvas canvas;
    private final PoseStack pose;

    public GuiGraphics(Canvas canvas) {
        this.canvas = canvas;
        this.pose = new PoseStack(canvas);
    }

    public PoseStack m_280168_() { return pose; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        canvas.fill(x1, y1, x2, y2, argb);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int topArgb, int bottomArgb) {
        canvas.gradient(x1, y1, x2, y2, topArgb, bottomArgb);
    }

    public void m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        canvas.text(text, x, y, argb, shadow);
    }

    /**
     * Ignores u, v and the texture size, drawing the whole texture; the game draws only the region
     * they mark.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        canvas.sprite(texture.toString(), x, y, width, height);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        canvas.sprite(stack.item, x, y, 16, 16);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        canvas.clip(x1, y1, x2, y2);
    }

    public void m_280618_() {
        canvas.unclip();
    }
}
