/*
 * Draws each enabled module that asks to be shown on the HUD at its anchored position and scale,
 * optionally behind a card panel. boundsOf repeats the same placement maths but returns the
 * on-screen rectangle instead of drawing.
 */
package com.misanex.overlay.core.hud;

import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleRegistry;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.theme.PurpleTheme;

public final class HudManager {
    private final ModuleRegistry registry;

    public HudManager(ModuleRegistry registry) {
        this.registry = registry;
    }

    public void renderAll(HudCtx ctx, PlatformHooks hooks) {
        for (Module m : registry.all()) {
            if (m.enabled && m.drawsInHud()) renderModule(ctx, hooks, m);
        }
    }

    public void renderModule(HudCtx ctx, PlatformHooks hooks, Module module) {
        AnchorModel a = module.anchor;
        int w = Math.max(1, module.width(ctx, hooks));
        int h = Math.max(1, module.height(ctx, hooks));
        // Dividing the screen size by the scale gives its size in scaled units, so the anchor
        // resolves in the same space the scaled matrix draws in. For example, a width of 1920 at
        // scale 1.5 becomes 1280.
        float s = a.scale <= 0 ? 1.0f : a.scale;
        int scaledScreenW = Math.round(ctx.screenWidth() / s);
        int scaledScreenH = Math.round(ctx.screenHeight() / s);
        int x = a.resolveX(scaledScreenW, w);
        int y = a.resolveY(scaledScreenH, h);
        ctx.pushMatrix();
        ctx.scale(s);
        ctx.translate(x, y);
        // Card mode: rounded translucent panel with an outline behind the module.
        boolean card = module.background && module.cardBackground() && w > 1 && h > 1;
        if (card) {
            ctx.roundRect(0, 0, w, h, 4, PurpleTheme.withOpacity(PurpleTheme.HUD_CARD, a.opacity));
            ctx.roundOutline(0, 0, w, h, 4, PurpleTheme.withOpacity(PurpleTheme.HUD_CARD_BORDER, a.opacity));
        }
        module.render(ctx, hooks);
        ctx.popMatrix();
    }

    public int[] boundsOf(HudCtx ctx, PlatformHooks hooks, Module module) {
        AnchorModel a = module.anchor;
        int w = Math.max(1, module.width(ctx, hooks));
        int h = Math.max(1, module.height(ctx, hooks));
        float s = a.scale <= 0 ? 1.0f : a.scale;
        int scaledScreenW = Math.round(ctx.screenWidth() / s);
        int scaledScreenH = Math.round(ctx.screenHeight() / s);
        // Multiplying by s converts the scaled position back to screen pixels, so x=100 at s=1.5
        // gives 150. The array holds x, y, width and height.
        int ax = Math.round(a.resolveX(scaledScreenW, w) * s);
        int ay = Math.round(a.resolveY(scaledScreenH, h) * s);
        return new int[]{ax, ay, Math.round(w * s), Math.round(h * s)};
    }
}
