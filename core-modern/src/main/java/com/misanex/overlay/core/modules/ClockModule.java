/*
 * Shows the local system time as 24-hour HH:mm:ss in a pill at the top right, off by default. It
 * does not check for a player, so it stays visible when the world modules hide. width and render
 * each read the clock separately, so they may format different seconds, but the string always has
 * eight characters.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/** Real-time clock in {@code HH:mm:ss}. */
public final class ClockModule extends Module {

    private static final String LABEL = "Time";
    /**
     * A DateTimeFormatter is immutable and thread-safe, so a single static instance can be shared.
     * HH runs from 00 to 23.
     */
    private static final DateTimeFormatter TIME_FORMATTER =
            DateTimeFormatter.ofPattern("HH:mm:ss");

    public ClockModule() {
        super("clock", ModuleCategory.WORLD, RenderKind.TEXT);
        anchor.anchor = Anchor.TOP_RIGHT;
        anchor.offsetX = -3;
        anchor.offsetY = 3;
    }

    @Override public boolean defaultEnabled() { return false; }

    private String currentValue() { return LocalTime.now().format(TIME_FORMATTER); }

    @Override
    public void render(HudCtx ctx, PlatformHooks h) {
        HudWidgets.drawLabelValue(ctx, LABEL, currentValue(), anchor.opacity);
    }

    @Override public int width(HudCtx ctx, PlatformHooks h) {
        return HudWidgets.labelValueWidth(ctx, LABEL, currentValue());
    }

    @Override public int height(HudCtx ctx, PlatformHooks h) { return HudWidgets.pillHeight(ctx); }
}
