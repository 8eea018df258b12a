/*
 * Draws the HUD with the fixed-function GL pipeline for one frame, holding that frame's
 * resolution, mouse position and partial tick. Besides pushing the real GL matrix, pushMatrix,
 * translate and scale keep a parallel scale and offset. enableClip uses that parallel transform to
 * turn a local rectangle into window pixels for glScissor. Every pushMatrix must be paired with a
 * popMatrix, or the GL matrix and the clip transform fall out of step. Subclasses provide the
 * Minecraft instance, the font and the per-frame values.
 */
package com.misanex.overlay.legacy;

import com.misanex.overlay.core.render.HudCtx;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * HudCtx legacy compartido: dibujo con el pipeline de funcion fija (relleno, texto,
 * iconos, items, matriz) y scissor con la resolucion escalada del frame.
 */
public abstract class LegacyHudCtxBase implements HudCtx {

    protected final Minecraft mc;
    protected final FontRenderer font;

    private final ScaledResolution resolution;
    private final int mouseX;
    private final int mouseY;
    /**
     * All four per-frame values are fixed at construction, so each frame needs a new instance.
     */
    private final float partialTick;

    // Transformacion acumulada (escala y traslacion) para llevar el rect de clip a
    // coordenadas de pantalla; se guarda y restaura con pushMatrix/popMatrix.
    private final Deque<float[]> clipStack = new ArrayDeque<>();
    /**
     * The clip transform starts as identity: scale 1 and offset 0,0.
     */
    private float clipScale = 1f;
    private float clipTx;
    private float clipTy;

    protected LegacyHudCtxBase(Minecraft mc, FontRenderer font,
                               ScaledResolution resolution, int mouseX, int mouseY, float partialTick) {
        this.mc = mc;
        this.font = font;
        this.resolution = resolution;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.partialTick = partialTick;
    }

    @Override
    public void rect(int x, int y, int width, int height, int argb) {
        // A zero or negative size draws nothing, which also drops the degenerate edges of a tiny
        // outline.
        if (width <= 0 || height <= 0) return;
        Gui.func_73734_a(x, y, x + width, y + height, argb);
        // Resets the GlStateManager color to opaque white so the next draw starts untinted.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    @Override
    public void outline(int x, int y, int width, int height, int argb) {
        // Draws four 1-pixel edges inside the box, and the corners overlap. For (0,0,10,5) the
        // edges are row 0, row 4, column 0 and column 9.
        rect(x, y, width, 1, argb);
        rect(x, y + height - 1, width, 1, argb);
        rect(x, y, 1, height, argb);
        rect(x + width - 1, y, 1, height, argb);
    }

    @Override
    public void text(String text, int x, int y, int argb, boolean shadow) {
        if (shadow) font.func_175063_a(text, x, y, argb); else font.func_78276_b(text, x, y, argb);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    @Override
    public int textWidth(String text) {
        return font.func_78256_a(text);
    }

    @Override
    public int fontHeight() {
        return font.field_78288_b;
    }

    @Override
    public void icon(String textureId, int x, int y, int width, int height) {
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179147_l();
        mc.func_110434_K().func_110577_a(new ResourceLocation(textureId));
        // Because the texture size passed equals the drawn size, the whole texture is drawn once,
        // from u,v 0,0, filling width by height.
        Gui.func_146110_a(x, y, 0, 0, width, height, width, height);
        GlStateManager.func_179084_k();
    }

    @Override
    public void item(Object stack, int x, int y) {
        // Anything other than an ItemStack, including null, is silently skipped.
        if (!(stack instanceof ItemStack)) return;
        RenderHelper.func_74520_c();
        GlStateManager.func_179091_B();
        mc.func_175599_af().func_180450_b((ItemStack) stack, x, y);
        GlStateManager.func_179101_C();
        RenderHelper.func_74518_a();
    }

    @Override
    public void pushMatrix() {
        GlStateManager.func_179094_E();
        // Saves a copy of the clip transform so that popMatrix can undo the translate and scale
        // calls made after this point.
        clipStack.push(new float[]{clipScale, clipTx, clipTy});
    }

    @Override
    public void popMatrix() {
        GlStateManager.func_179121_F();
        // poll returns null on an empty stack. An unpaired pop still pops GL but leaves the clip
        // transform as it is.
        float[] saved = clipStack.poll();
        if (saved != null) {
            clipScale = saved[0];
            clipTx = saved[1];
            clipTy = saved[2];
        }
    }

    @Override
    public void translate(float x, float y) {
        GlStateManager.func_179109_b(x, y, 0);
        // Offsets are multiplied by the current scale because GL applies this translation in the
        // already scaled space. For example, scale(2) followed by translate(10, 0) adds 20 to
        // clipTx.
        clipTx += x * clipScale;
        clipTy += y * clipScale;
    }

    @Override
    public void scale(float factor) {
        GlStateManager.func_179152_a(factor, factor, 1f);
        clipScale *= factor;
    }

    @Override
    public void enableClip(int x, int y, int width, int height) {
        // El rect llega en coordenadas locales: se lleva a pantalla con la transformacion
        // acumulada y a pixeles de ventana con el factor de escala. glScissor cuenta Y
        // desde abajo.
        int f = resolution.func_78325_e();
        // Example with factor f 2, identity transform, rect (10,20,100,50) and mc.field_71440_d
        // 480: the scissor box is x 20, y 480 - 140 = 340, width 200, height 100.
        float sx = clipTx + x * clipScale;
        float sy = clipTy + y * clipScale;
        float sw = width * clipScale;
        float sh = height * clipScale;
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // Negative sizes are clamped to 0 because glScissor rejects a negative width or height.
        GL11.glScissor(Math.round(sx * f), mc.field_71440_d - Math.round((sy + sh) * f),
                Math.max(0, Math.round(sw * f)), Math.max(0, Math.round(sh * f)));
    }

    @Override
    public void disableClip() {
        // Clips do not nest. Each enableClip replaces the scissor box, and this call switches
        // scissoring off completely.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    @Override
    public int screenWidth() {
        return resolution.func_78326_a();
    }

    @Override
    public int screenHeight() {
        return resolution.func_78328_b();
    }

    @Override
    public int mouseX() {
        return mouseX;
    }

    @Override
    public int mouseY() {
        return mouseY;
    }

    @Override
    public float partialTick() {
        return partialTick;
    }
}
