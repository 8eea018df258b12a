/*
 * Forge listener that, once per frame and only while the hooks report being in game, builds a
 * LegacyHudCtx with the mouse position scaled into the resolution's coordinate space and passes it
 * with the shared hooks to the engine for drawing.
 */
package com.misanex.overlay.legacy.v1122;

import com.misanex.overlay.core.OverlayEngine;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Mouse;

public final class HudRenderer {

    private final OverlayEngine engine;
    private final LegacyPlatformHooks hooks;

    public HudRenderer(OverlayEngine engine, LegacyPlatformHooks hooks) {
        this.engine = engine;
        this.hooks = hooks;
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Post fires once per overlay element type, so filtering to ALL keeps the engine from
        // drawing several times in one frame.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;
        if (!hooks.isInGame()) return;

        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution sr = event.getResolution() != null ? event.getResolution() : new ScaledResolution(mc);

        // Raw mouse coordinates have a bottom-left origin; map them to top-left scaled GUI space.
        int width = sr.func_78326_a();
        int height = sr.func_78328_b();
        // Raw X is scaled by width over the divisor, e.g. raw 960 with width 480 and divisor 1920
        // gives 240; Math.max keeps a zero divisor from throwing.
        int mx = Mouse.getX() * width / Math.max(1, mc.field_71443_c);
        // The trailing minus one keeps the result inside 0..height-1, e.g. height 270 and raw Y 0
        // gives 269.
        int my = height - Mouse.getY() * height / Math.max(1, mc.field_71440_d) - 1;

        LegacyHudCtx ctx = new LegacyHudCtx(mc, mc.field_71466_p, sr, mx, my, event.getPartialTicks());
        engine.onRenderHud(ctx, hooks);
    }
}
