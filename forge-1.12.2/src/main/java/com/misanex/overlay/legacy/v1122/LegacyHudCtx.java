/*
 * Version-specific drawing context: the constructor only forwards to LegacyHudCtxBase, and
 * gradientRect draws a vertical colour gradient as a single quad through the Tessellator. It
 * changes GL state before building the quad and changes it back once the quad is drawn.
 */
package com.misanex.overlay.legacy.v1122;

import com.misanex.overlay.legacy.LegacyHudCtxBase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;

public final class LegacyHudCtx extends LegacyHudCtxBase {

    public LegacyHudCtx(Minecraft mc, FontRenderer font, ScaledResolution sr, int mouseX, int mouseY, float pt) {
        super(mc, font, sr, mouseX, mouseY, pt);
    }

    @Override
    public void gradientRect(int x, int y, int w, int h, int topArgb, int bottomArgb) {
        // Each ARGB int is split into four channels, each masked to one byte and scaled to 0..1;
        // e.g. 0x80FF00FF gives alpha 128/255 ≈ 0.502, red 1, green 0, blue 1.
        float tA = (topArgb >>> 24 & 0xFF) / 255F, tR = (topArgb >> 16 & 0xFF) / 255F;
        float tG = (topArgb >> 8 & 0xFF) / 255F, tB = (topArgb & 0xFF) / 255F;
        float bA = (bottomArgb >>> 24 & 0xFF) / 255F, bR = (bottomArgb >> 16 & 0xFF) / 255F;
        float bG = (bottomArgb >> 8 & 0xFF) / 255F, bB = (bottomArgb & 0xFF) / 255F;
        // The three GlStateManager calls before the blend setup are matched by three calls after
        // the draw, in reverse order, so keep the pairs together when adding steps.
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179118_c();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        // GL_SMOOTH makes GL blend the per-vertex colours across the quad, which is what produces
        // the gradient; under GL_FLAT the quad would take one vertex's colour.
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);
        Tessellator t = Tessellator.func_178181_a();
        BufferBuilder buf = t.func_178180_c();
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // Vertices run top-right, top-left, bottom-left, bottom-right, so the two top corners
        // carry the top colour and the two bottom corners the bottom colour.
        buf.func_181662_b(x + w, y, 0).func_181666_a(tR, tG, tB, tA).func_181675_d();
        buf.func_181662_b(x, y, 0).func_181666_a(tR, tG, tB, tA).func_181675_d();
        buf.func_181662_b(x, y + h, 0).func_181666_a(bR, bG, bB, bA).func_181675_d();
        buf.func_181662_b(x + w, y + h, 0).func_181666_a(bR, bG, bB, bA).func_181675_d();
        // The quad is only submitted here, so the state changes that follow must come after this
        // call.
        t.func_78381_a();
        GlStateManager.func_179103_j(GL11.GL_FLAT);
        GlStateManager.func_179084_k();
        GlStateManager.func_179141_d();
        GlStateManager.func_179098_w();
    }
}
