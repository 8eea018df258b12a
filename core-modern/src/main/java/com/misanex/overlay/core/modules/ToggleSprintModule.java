/*
 * Keeps one boolean latch that onKeyTick flips, tick pushes to the hooks, onDisable clears, and
 * render, width and height read to show or hide the HUD pill. The module starts disabled, and its
 * pill sits 78 pixels above the bottom-centre anchor.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.input.KeybindHandle;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;
import com.misanex.overlay.core.theme.PurpleTheme;

/**
 * Toggle sprint: a key press latches auto-sprint on/off instead of holding the
 * sprint key. The latch is applied through {@link PlatformHooks#setForceSprint}
 * each tick. HUD indicator + default key {@code V}.
 */
public final class ToggleSprintModule extends Module {

    private static final String LABEL = "Sprint";
    /**
     * Survives across ticks; only onKeyTick and onDisable change it.
     */
    private boolean active;

    public ToggleSprintModule() {
        super("toggle_sprint", ModuleCategory.UTILITY, RenderKind.TEXT);
        anchor.anchor = Anchor.BOTTOM_CENTER;
        anchor.offsetX = 0;
        anchor.offsetY = -78;
    }

    @Override
    public boolean defaultEnabled() {
        return false;
    }

    @Override
    public Integer keyBindDefault() {
        // GLFW key code for V
        return 86;
    }

    @Override
    public String keyBindTranslationKey() {
        return "key.purpleoverlay.toggle_sprint";
    }

    @Override
    public void onKeyTick(KeybindHandle key, PlatformHooks hooks) {
        // Flips the latch on a consumed click rather than following whether the key is held.
        if (key.consumeClick()) {
            active = !active;
        }
    }

    @Override
    public void tick(PlatformHooks hooks) {
        // Re-assert the latch every tick.
        hooks.setForceSprint(active);
    }

    @Override
    public void onDisable(PlatformHooks hooks) {
        // Resetting the latch too means re-enabling the module starts with sprint off instead of
        // resuming the old state.
        active = false;
        hooks.setForceSprint(false);
    }

    @Override
    public void render(HudCtx ctx, PlatformHooks hooks) {
        if (!active) return;
        HudWidgets.drawTextPill(ctx, LABEL, PurpleTheme.ACCENT, anchor.opacity);
    }

    @Override
    public int width(HudCtx ctx, PlatformHooks hooks) {
        // Returns 1 rather than 0 when inactive, so the hidden module keeps a tiny non-empty box;
        // this matches render's early return.
        return active ? HudWidgets.pillWidth(ctx, LABEL) : 1;
    }

    @Override
    public int height(HudCtx ctx, PlatformHooks hooks) {
        return active ? HudWidgets.pillHeight(ctx) : 1;
    }
}
