/*
 * Reads used and max heap bytes from the platform hooks, formats them as mebibytes for the text,
 * and picks the value color from the raw byte comparison. width measures the same formatted string
 * that render draws, so the card size follows the current numbers whenever it is asked.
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
 * JVM heap usage as {@code RAM used/max MB} on its own row. The value turns
 * red once usage crosses 85% of the maximum heap size.
 */
public final class MemoryModule extends Module
{
    private static final String LABEL = "RAM";
    private static final float HIGH_USAGE_FRACTION = 0.85f;

    public MemoryModule()
    {
        super("memory", ModuleCategory.PERFORMANCE, RenderKind.TEXT);
        anchor.anchor = Anchor.TOP_LEFT;
        anchor.offsetX = 3;
        anchor.offsetY = 37;
    }

    private String value(PlatformHooks hooks)
    {
        // Shifting right by 20 divides by 1,048,576 and truncates, e.g. 1,610,612,736 bytes gives
        // 1536.
        long usedMib = hooks.usedMemoryBytes() >> 20;
        long maxMib = hooks.maxMemoryBytes() >> 20;
        return usedMib + "/" + maxMib + " MB";
    }

    @Override
    public void render(HudCtx ctx, PlatformHooks hooks)
    {
        long usedBytes = hooks.usedMemoryBytes();
        // The max is taken as at least 1 byte, and the threshold is maxBytes * 0.85 in float; with
        // a 4096 MiB max, the value turns red above about 3481.6 MiB.
        long maxBytes = Math.max(1L, hooks.maxMemoryBytes());
        float opacity = anchor.opacity;

        // Red when usage is above the high-usage fraction, light text otherwise.
        int valueColor = usedBytes > maxBytes * HIGH_USAGE_FRACTION
            ? PurpleTheme.ERROR : PurpleTheme.TEXT;

        int x = HudWidgets.PAD_X;
        int y = HudWidgets.PAD_Y;
        ctx.text(LABEL, x, y, PurpleTheme.withOpacity(PurpleTheme.ACCENT, opacity), true);
        // The value starts one space-width after the label; value(hooks) queries the hooks again
        // rather than reusing usedBytes.
        ctx.text(value(hooks), x + ctx.textWidth(LABEL + " "), y,
            PurpleTheme.withOpacity(valueColor, opacity), true);
    }

    @Override
    public int width(HudCtx ctx, PlatformHooks hooks)
    {
        // Sized from the same label and formatted value that render draws.
        return HudWidgets.labelValueWidth(ctx, LABEL, value(hooks));
    }

    @Override
    public int height(HudCtx ctx, PlatformHooks hooks)
    {
        return HudWidgets.pillHeight(ctx);
    }
}
