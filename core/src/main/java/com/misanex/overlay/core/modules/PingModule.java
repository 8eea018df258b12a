/*
 * Reads the current ping from the platform hooks, draws it as a label followed by a colored
 * millisecond value, and sizes the card from the same text. latencyColor maps the number to one of
 * three theme colors using two exclusive upper bounds, and value formats it. width and render are
 * separate calls, so each reads the ping anew.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;
import com.misanex.overlay.core.theme.PurpleTheme;

/**
 * Latency to the current server. Renders as {@code Ping Xms} on its own row,
 * tinted green under 80 ms, yellow under 160 ms and red above that.
 */
public final class PingModule extends Module
{
    private static final String LABEL = "Ping";
    private static final int GOOD_LATENCY_MAX = 80;
    private static final int FAIR_LATENCY_MAX = 160;

    public PingModule()
    {
        super("ping", ModuleCategory.PERFORMANCE, RenderKind.TEXT);
        anchor.anchor = Anchor.TOP_LEFT;
        anchor.offsetX = 3;
        anchor.offsetY = 20;
    }

    @Override
    public boolean defaultEnabled()
    {
        return false;
    }

    @Override
    public void render(HudCtx ctx, PlatformHooks hooks)
    {
        // Read once so the drawn text and its color come from the same number.
        int ping = hooks.getPing();
        String value = value(ping);
        float opacity = anchor.opacity;

        int x = HudWidgets.PAD_X;
        int y = HudWidgets.PAD_Y;
        ctx.text(LABEL, x, y, PurpleTheme.withOpacity(PurpleTheme.ACCENT, opacity), true);
        ctx.text(value, x + ctx.textWidth(LABEL + " "), y,
            PurpleTheme.withOpacity(latencyColor(ping), opacity), true);
    }

    @Override
    public int width(HudCtx ctx, PlatformHooks hooks)
    {
        // Measured as one combined string, label, space and value, e.g. "Ping 45ms".
        return HudWidgets.pillWidth(ctx, LABEL + " " + value(hooks.getPing()));
    }

    @Override
    public int height(HudCtx ctx, PlatformHooks hooks)
    {
        return HudWidgets.pillHeight(ctx);
    }

    private String value(int ping)
    {
        return ping + "ms";
    }

    private int latencyColor(int ping)
    {
        // Both bounds are exclusive: 79 is OK, 80 through 159 is WARNING, and 160 and above is
        // ERROR; negative values fall into OK.
        if (ping < GOOD_LATENCY_MAX)
        {
            return PurpleTheme.OK;
        }
        if (ping < FAIR_LATENCY_MAX)
        {
            return PurpleTheme.WARNING;
        }
        return PurpleTheme.ERROR;
    }
}
