/*
 * Draws each enabled HUD module in the order registry.all() yields it, so later modules paint over
 * earlier ones. For each module it measures the module, resolves its anchor inside a viewport
 * shrunk by the module's scale, and draws it under a pushed, scaled and translated matrix.
 * boundsOf repeats the same size and anchor math but maps the result back into screen pixels, so a
 * change to one method's math must be mirrored in the other.
 */
package com.misanex.overlay.core.hud;

import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleRegistry;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.theme.PurpleTheme;

/**
 * Paints enabled HUD modules at their anchors, applying each module's scale and an optional
 * card background.
 */
public final class HudManager {
    private final ModuleRegistry registry;

    public HudManager(ModuleRegistry registry) { this.registry = registry; }

    public void renderAll(HudCtx ctx, PlatformHooks hooks) {
        for (Module mod : registry.all()) {
            // Modules whose drawsInHud is false are skipped (by default, those with
            // RenderKind.NONE).
            if (!mod.enabled || !mod.drawsInHud()) continue;
            renderModule(ctx, hooks, mod);
        }
    }

    public void renderModule(HudCtx ctx, PlatformHooks hooks, Module mod) {
        AnchorModel a = mod.anchor;
        // Clamped to at least 1, so a module reporting zero or a negative size still gets a
        // positive box for the anchor math.
        int w = Math.max(1, mod.width(ctx, hooks));
        int h = Math.max(1, mod.height(ctx, hooks));

        // A scale of zero or below falls back to 1, which also keeps the divisions below from
        // dividing by zero.
        float scale = a.scale <= 0F ? 1F : a.scale;
        // The viewport is measured in scaled units. For example, a 1920-wide screen at scale 2
        // gives logicalW 960, and the 2x matrix maps a right-anchored module back to the real
        // right edge.
        int logicalW = Math.round(ctx.screenWidth()  / scale);
        int logicalH = Math.round(ctx.screenHeight() / scale);
        int px = a.resolveX(logicalW, w);
        int py = a.resolveY(logicalH, h);

        // The push has to come before scale and translate so that popMatrix restores the transform
        // before the next module draws.
        ctx.pushMatrix();
        ctx.scale(scale);
        ctx.translate(px, py);

        // The w > 1 && h > 1 check stops hidden modules, which report 1x1, from getting an empty
        // card.
        if (mod.background && mod.cardBackground() && w > 1 && h > 1) {
            ctx.roundRect(0, 0, w, h, 4, PurpleTheme.withOpacity(PurpleTheme.HUD_CARD, a.opacity));
            ctx.roundOutline(0, 0, w, h, 4, PurpleTheme.withOpacity(PurpleTheme.HUD_CARD_BORDER, a.opacity));
        }
        mod.render(ctx, hooks);
        ctx.popMatrix();
    }

    /** Screen-space rectangle {@code [x, y, w, h]} occupied by a module. */
    public int[] boundsOf(HudCtx ctx, PlatformHooks hooks, Module mod) {
        AnchorModel a = mod.anchor;
        int w = Math.max(1, mod.width(ctx, hooks));
        int h = Math.max(1, mod.height(ctx, hooks));

        float scale = a.scale <= 0F ? 1F : a.scale;
        int logicalW = Math.round(ctx.screenWidth()  / scale);
        int logicalH = Math.round(ctx.screenHeight() / scale);

        // Logical positions are scaled back to screen pixels, e.g. a resolved x of 950 at scale 2
        // becomes 1900.
        int px = Math.round(a.resolveX(logicalW, w) * scale);
        int py = Math.round(a.resolveY(logicalH, h) * scale);
        return new int[] { px, py, Math.round(w * scale), Math.round(h * scale) };
    }
}
