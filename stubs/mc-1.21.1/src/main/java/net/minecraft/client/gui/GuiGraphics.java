// Stand-in for Minecraft 1.21.1's GuiGraphics: draws onto the window's canvas in GUI pixels.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import stubs.host.Canvas;

public class GuiGraphics {
    private final Canvas canvas;
    private final PoseStack pose;

    public GuiGraphics(Minecraft minecraft) {
        this.canvas = minecraft.getWindow().canvas;
        this.pose = new PoseStack(canvas);
    }

    public PoseStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        canvas.fill(x1, y1, x2, y2, color);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        canvas.gradient(x1, y1, x2, y2, colorFrom, colorTo);
    }

    /** Returns the x where the text ends. */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        canvas.text(text, x, y, color, dropShadow);
        return x + font.width(text);
    }

    public void blit(ResourceLocation atlas, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        // u, v and texture size are ignored: the whole atlas is drawn at this size, where the game
        // takes only the region at u, v.
        canvas.sprite(atlas.toString(), x, y, width, height);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        canvas.sprite(stack.id, x, y, 16, 16);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        canvas.clip(x1, y1, x2, y2);
    }

    public void disableScissor() {
        canvas.unclip();
    }
}
