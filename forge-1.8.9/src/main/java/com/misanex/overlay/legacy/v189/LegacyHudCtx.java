/*
 * Version-specific HUD drawing context that adds a vertical gradient rectangle to the shared base
 * context, drawing it through the Tessellator with per-vertex colours.
 */
package com.misanex.overlay.legacy.v189;

import com.misanex.overlay.legacy.LegacyHudCtxBase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;

public final class LegacyHudCtx extends LegacyHudCtxBase {
    public LegacyHudCtx(Minecraft mc, FontRenderer font, ScaledResolution res,
                        int mouseX, int mouseY, float partialTicks) {
        super(mc, font, res, mouseX, mouseY, partialTicks);
    }

    @Override
    public void gradientRect(int x, int y, int w, int h, int colorTop, int colorBottom) {
        // Colours are packed ARGB, so 0x80FF0000 gives alpha 128/255 ≈ 0.50, red 1.0, and green
        // and blue 0.
        float ta = (colorTop >>> 24 & 0xFF) / 255.0f;
        float tr = (colorTop >> 16 & 0xFF) / 255.0f;
        float tg = (colorTop >> 8 & 0xFF) / 255.0f;
        float tb = (colorTop & 0xFF) / 255.0f;
        float ba = (colorBottom >>> 24 & 0xFF) / 255.0f;
        float br = (colorBottom >> 16 & 0xFF) / 255.0f;
        float bg = (colorBottom >> 8 & 0xFF) / 255.0f;
        float bb = (colorBottom & 0xFF) / 255.0f;

        // Sets GL state for blended drawing. The blend function weights colour by source alpha and
        // keeps the source alpha, and smooth shading makes the vertex colours interpolate into a
        // gradient.
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179118_c();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);

        Tessellator tessellator = Tessellator.func_178181_a();
        WorldRenderer wr = tessellator.func_178180_c();

        wr.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // Corners run top-right, top-left, bottom-left, bottom-right. The two top vertices take
        // colorTop and the two bottom ones take colorBottom, so the fade runs vertically only.
        wr.func_181662_b(x + w, y, 0.0D).func_181666_a(tr, tg, tb, ta).func_181675_d();
        wr.func_181662_b(x, y, 0.0D).func_181666_a(tr, tg, tb, ta).func_181675_d();
        wr.func_181662_b(x, y + h, 0.0D).func_181666_a(br, bg, bb, ba).func_181675_d();
        wr.func_181662_b(x + w, y + h, 0.0D).func_181666_a(br, bg, bb, ba).func_181675_d();
        tessellator.func_78381_a();

        // Undoes the earlier state changes in reverse, returning to flat shading so later HUD
        // drawing is not interpolated.
        GlStateManager.func_179103_j(GL11.GL_FLAT);
        GlStateManager.func_179084_k();
        GlStateManager.func_179141_d();
        GlStateManager.func_179098_w();
    }
}
