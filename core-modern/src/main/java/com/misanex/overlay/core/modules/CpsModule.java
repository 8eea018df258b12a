/*
 * Counts left and right mouse presses into two CpsCounter instances through onMouseButton, and
 * shows them as "left | right" in a pill on the middle left, off by default. Both the recording
 * and the reading sides use System.currentTimeMillis, so the counters see a single time base. It
 * does not check for a player, so it keeps showing without one.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.compute.CpsCounter;
import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

/** Left / right clicks per second, driven by the mouse button callback. */
public final class CpsModule extends Module {

    private static final String LABEL = "CPS";
    private static final int LEFT_BUTTON = 0;
    private static final int RIGHT_BUTTON = 1;

    /**
     * One counter per button. Each is fed only by onMouseButton and read only by currentValue.
     */
    private final CpsCounter left = new CpsCounter();
    private final CpsCounter right = new CpsCounter();

    public CpsModule() {
        super("cps", ModuleCategory.COMBAT, RenderKind.TEXT);
        anchor.anchor = Anchor.MIDDLE_LEFT;
        anchor.offsetX = 3;
        anchor.offsetY = 0;
    }

    @Override public boolean defaultEnabled() { return false; }

    @Override
    public void onMouseButton(int button, boolean pressed, PlatformHooks h) {
        // Only presses count, so each click is recorded once rather than once more on release.
        if (!pressed) return;
        long now = System.currentTimeMillis();
        // Buttons other than 0 and 1 are ignored.
        if (button == LEFT_BUTTON) left.onClick(now);
        else if (button == RIGHT_BUTTON) right.onClick(now);
    }

    @Override
    public void render(HudCtx ctx, PlatformHooks h) {
        // A single timestamp is passed to both counters, so the two values describe the same
        // instant.
        long now = System.currentTimeMillis();
        String val = currentValue(now);
        HudWidgets.drawLabelValue(ctx, LABEL, val, anchor.opacity);
    }

    @Override public int width(HudCtx ctx, PlatformHooks h) {
        String val = currentValue(System.currentTimeMillis());
        return HudWidgets.labelValueWidth(ctx, LABEL, val);
    }

    @Override public int height(HudCtx ctx, PlatformHooks h) { return HudWidgets.pillHeight(ctx); }

    private String currentValue(long now) {
        return left.cps(now) + " | " + right.cps(now);
    }
}
