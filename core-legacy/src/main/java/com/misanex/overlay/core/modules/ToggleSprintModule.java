/*
 * A key click flips one boolean; every tick copies that boolean to the platform as forced sprint,
 * and the HUD shows a pill only while it is set. onKeyTick writes the flag, tick pushes it, and
 * onDisable resets both the flag and the platform setting so sprint is not left forced after
 * disabling.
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
 * Hold-free sprint: a single key toggles forced sprinting and the overlay
 * shows a "Sprint" pill while it is active. The state is cleared when the
 * module is disabled.
 */
public final class ToggleSprintModule extends Module
{
    private static final String LABEL = "Sprint";

    private boolean active;

    public ToggleSprintModule()
    {
        super("toggle_sprint", ModuleCategory.UTILITY, RenderKind.TEXT);
        anchor.anchor = Anchor.BOTTOM_CENTER;
        anchor.offsetX = 0;
        anchor.offsetY = -78;
    }

    @Override
    public boolean defaultEnabled()
    {
        return false;
    }

    @Override
    public Integer keyBindDefault()
    {
        return 86;
    }

    @Override
    public String keyBindTranslationKey()
    {
        return "key.purpleoverlay.toggle_sprint";
    }

    @Override
    public void onKeyTick(KeybindHandle key, PlatformHooks hooks)
    {
        // Only a consumed click flips the flag, so the key acts as a toggle rather than following
        // its held state the way ZoomModule does.
        if (key.consumeClick())
        {
            active = !active;
        }
    }

    @Override
    public void tick(PlatformHooks hooks)
    {
        // Re-sent on every tick, not only when the flag changes, so the platform setting keeps
        // matching active.
        hooks.setForceSprint(active);
    }

    @Override
    public void onDisable(PlatformHooks hooks)
    {
        // Both the flag and the platform value are reset here; clearing only the flag would leave
        // the last forced value in place until tick runs again.
        active = false;
        hooks.setForceSprint(false);
    }

    @Override
    public void render(HudCtx ctx, PlatformHooks hooks)
    {
        // Nothing is drawn while off, but width and height still report a 1x1 box.
        if (!active)
        {
            return;
        }
        HudWidgets.drawTextPill(ctx, LABEL, PurpleTheme.ACCENT, anchor.opacity);
    }

    @Override
    public int width(HudCtx ctx, PlatformHooks hooks)
    {
        // Reports 1 rather than 0 while hidden, as height does.
        return active ? HudWidgets.pillWidth(ctx, LABEL) : 1;
    }

    @Override
    public int height(HudCtx ctx, PlatformHooks hooks)
    {
        return active ? HudWidgets.pillHeight(ctx) : 1;
    }
}
