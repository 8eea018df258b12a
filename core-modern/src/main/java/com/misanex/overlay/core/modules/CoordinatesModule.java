/*
 * Shows the player's position as three whole numbers separated by spaces, in a pill at the bottom
 * left. It is the one module here that is enabled by default. Without a player it draws nothing
 * and reports 1x1.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

/** Player {@code X Y Z}, floored to whole blocks. */
public final class CoordinatesModule extends Module {

    private static final String LABEL = "XYZ";

    public CoordinatesModule() {
        super("coordinates", ModuleCategory.WORLD, RenderKind.TEXT);
        anchor.anchor = Anchor.BOTTOM_LEFT;
        anchor.offsetX = 3;
        anchor.offsetY = -3;
    }

    @Override public boolean defaultEnabled() { return true; }

    private String formatCoordinates(PlatformHooks h) {
        // Uses floor rather than an int cast so negative positions round down: -0.5 gives -1,
        // where a cast would give 0.
        int x = (int) Math.floor(h.getPlayerX());
        int y = (int) Math.floor(h.getPlayerY());
        int z = (int) Math.floor(h.getPlayerZ());
        return x + " " + y + " " + z;
    }

    @Override
    public void render(HudCtx ctx, PlatformHooks h) {
        if (!h.playerPresent()) return;
        HudWidgets.drawLabelValue(ctx, LABEL, formatCoordinates(h), anchor.opacity);
    }

    @Override public int width(HudCtx ctx, PlatformHooks h) {
        return !h.playerPresent() ? 1 : HudWidgets.labelValueWidth(ctx, LABEL, formatCoordinates(h));
    }

    @Override public int height(HudCtx ctx, PlatformHooks h) {
        return !h.playerPresent() ? 1 : HudWidgets.pillHeight(ctx);
    }
}
