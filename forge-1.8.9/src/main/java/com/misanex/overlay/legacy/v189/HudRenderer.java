/*
 * Draws the overlay once per frame after the game's own HUD. The render handler filters Forge
 * overlay events, converts the raw mouse position into scaled GUI coordinates, and hands a fresh
 * LegacyHudCtx plus the shared hooks to the engine's HUD render call.
 */
package com.misanex.overlay.legacy.v189;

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
        // Post fires once per HUD element, so acting only on ALL keeps the overlay to one draw per
        // frame.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return;
        if (!hooks.isInGame()) return;

        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution res = event.resolution != null
                ? event.resolution : new ScaledResolution(mc);
        // Scales raw pixels by the resolution's size over mc's dimension, e.g. 854 * 854 / 1708 =
        // 427, with the divisor floored at 1. Y is flipped because LWJGL counts it from the
        // bottom.
        int mouseX = Mouse.getX() * res.func_78326_a() / Math.max(1, mc.field_71443_c);
        int mouseY = res.func_78328_b() - Mouse.getY() * res.func_78328_b() / Math.max(1, mc.field_71440_d) - 1;

        engine.onRenderHud(
            new LegacyHudCtx(mc, mc.field_71466_p, res, mouseX, mouseY, event.partialTicks),
            hooks);
    }
}
