/*
 * Draws a player-list card: a header with the total entry count, a divider, then up to MAX_ROWS
 * rows, each with a name and a right-aligned ping. entries() turns a null list from the hooks into
 * an empty one, and render, width and height each fetch it again. Width and row layout share
 * computeWidth and visibleRows so the card matches what is drawn. The header counts every entry
 * even when rows are capped, and an empty list still draws the header and divider at the minimum
 * width.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.platform.model.TabEntry;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.theme.PurpleTheme;

import java.util.Collections;
import java.util.List;

/**
 * Replacement for the vanilla tab list (player list). Shows the player count
 * in the header and lists names alongside the per-player ping in a two
 * column table (name left, ping right).
 */
public class TabListModule extends Module
{
    /** Hard cap on how many rows are drawn. */
    private static final int MAX_ROWS = 20;
    /**
     * The card is never narrower than this, even with no entries.
     */
    private static final int MIN_WIDTH = 150;
    private static final int NAME_PING_GAP = 6;
    private static final int PING_OK_THRESHOLD = 80;
    private static final int PING_WARNING_THRESHOLD = 160;

    public TabListModule()
    {
        super("tablist", ModuleCategory.HUD_OVERRIDE, RenderKind.CUSTOM);
        anchor.anchor = Anchor.TOP_CENTER;
        anchor.offsetX = 0;
        anchor.offsetY = 22;
    }

    @Override
    public boolean defaultEnabled()
    {
        return false;
    }

    private List<TabEntry> entries(PlatformHooks hooks)
    {
        List<TabEntry> raw = hooks.getTabEntries();
        return raw == null ? Collections.emptyList() : raw;
    }

    private int visibleRows(int count)
    {
        // Entries past the first 20 are counted in the header but get no row and do not affect
        // width.
        return count < MAX_ROWS ? count : MAX_ROWS;
    }

    private String headerText(int count)
    {
        return "Players (" + count + ")";
    }

    private String safeName(TabEntry entry)
    {
        // A null name is drawn and measured as empty text.
        return entry.name == null ? "" : entry.name;
    }

    private String pingText(TabEntry entry)
    {
        return entry.ping + "ms";
    }

    private int pingColor(int ping)
    {
        if (ping < PING_OK_THRESHOLD)
        {
            return PurpleTheme.OK;
        }
        if (ping < PING_WARNING_THRESHOLD)
        {
            return PurpleTheme.WARNING;
        }
        return PurpleTheme.ERROR;
    }

    private int computeWidth(HudCtx ctx, List<TabEntry> entries)
    {
        int count = entries.size();
        int rows = visibleRows(count);
        int maxInner = ctx.textWidth(headerText(count));
        for (int i = 0; i < rows; i++)
        {
            TabEntry entry = entries.get(i);
            // A row needs name, a 6-pixel gap and ping text; the header width is the starting
            // maximum.
            int rowInner = ctx.textWidth(safeName(entry)) + NAME_PING_GAP + ctx.textWidth(pingText(entry));
            if (rowInner > maxInner)
            {
                maxInner = rowInner;
            }
        }
        // Adds the 10-pixel left and right margins that render uses; e.g. inner 100 gives 120,
        // which is raised to 150.
        int contentWidth = maxInner + 20;
        return contentWidth > MIN_WIDTH ? contentWidth : MIN_WIDTH;
    }

    @Override
    public boolean cardBackground()
    {
        return true;
    }

    @Override
    public void render(HudCtx ctx, PlatformHooks hooks)
    {
        List<TabEntry> entries = entries(hooks);
        int count = entries.size();
        int rows = visibleRows(count);
        // Rows are font height plus 2 pixels, the same step that height() uses.
        int rowHeight = ctx.fontHeight() + 2;
        int width = computeWidth(ctx, entries);
        float opacity = anchor.opacity;

        // Header
        ctx.text(headerText(count), 10, 3,
            PurpleTheme.withOpacity(PurpleTheme.ACCENT, opacity), true);

        // Divider
        int dividerY = 3 + ctx.fontHeight();
        // The divider spans between the 10-pixel margins at 60% of the card opacity.
        ctx.rect(10, dividerY, width - 20, 1,
            PurpleTheme.withOpacity(PurpleTheme.ACCENT, opacity * 0.6f));

        for (int i = 0; i < rows; i++)
        {
            TabEntry entry = entries.get(i);
            // Row i starts one pixel below the divider; e.g. with font 9, the divider is at 12,
            // row 0 at 13 and row 1 at 24.
            int rowTop = dividerY + 1 + i * rowHeight;
            // Alternating subtle row tint for readability
            if ((i & 1) == 1)
            {
                // Only odd rows are tinted, starting one pixel above the text and inset 3 pixels
                // from each side.
                ctx.rect(3, rowTop - 1, width - 6,
                    rowHeight, PurpleTheme.withOpacity(0x0DFFFFFF, opacity));
            }
            ctx.text(safeName(entry), 10, rowTop,
                PurpleTheme.withOpacity(PurpleTheme.TEXT, opacity), true);
            String ping = pingText(entry);
            // Right-aligns the ping so it ends 10 pixels from the card's right edge, matching
            // computeWidth's margin.
            int pingX = width - 10 - ctx.textWidth(ping);
            ctx.text(ping, pingX, rowTop, PurpleTheme.withOpacity(pingColor(entry.ping), opacity), true);
        }
    }

    @Override
    public int width(HudCtx ctx, PlatformHooks hooks)
    {
        return computeWidth(ctx, entries(hooks));
    }

    @Override
    public int height(HudCtx ctx, PlatformHooks hooks)
    {
        int fontH = ctx.fontHeight();
        int rows = visibleRows(entries(hooks).size());
        // Header line plus 4, then each row, then 3 pixels at the bottom; e.g. font 9 with 3 rows
        // gives 13 + 33 + 3 = 49.
        return fontH + 4
            + rows * (fontH + 2)
            + 3;
    }
}
