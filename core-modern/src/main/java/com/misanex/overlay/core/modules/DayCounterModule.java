/*
 * Shows the world day number reported by getWorldDay in a pill at the top right, 20 units down by
 * default, off by default. Without a player it draws nothing and reports 1x1.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

/** Current world day, as reported by the platform. */
public final class DayCounterModule extends Module {

    private static final String LABEL = "Day";

    public DayCounterModule() {
        super("day_counter", ModuleCategory.WORLD, RenderKind.TEXT);
        anchor.anchor = Anchor.TOP_RIGHT;
        anchor.offsetX = -3;
        anchor.offsetY = 20;
    }

    /**
     * The number is printed as-is, with no formatting.
     */
    private String value(PlatformHooks h) { return String.valueOf(h.getWorldDay()); }

    @Override
    public void render(HudCtx ctx, PlatformHooks h) {
        if (!h.playerPresent()) return;
        HudWidgets.drawLabelValue(ctx, LABEL, value(h), anchor.opacity);
    }

    @Override public int width(HudCtx ctx, PlatformHooks h) {
        return !h.playerPresent() ? 1 : HudWidgets.labelValueWidth(ctx, LABEL, value(h));
    }

    @Override public int height(HudCtx ctx, PlatformHooks h) {
        return !h.playerPresent() ? 1 : HudWidgets.pillHeight(ctx);
    }
}
