package com.misanex.overlay.core.ui;

import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.theme.PurpleTheme;

/**
 * Small shared drawing + hit-testing helpers for the menu and editor views, so both speak the same visual
 * language (rounded cards, pill toggles, sliders, buttons).
 */
public final class UiKit {
    // Toggle track size.
    public static final int TOGGLE_W = 18;
    public static final int TOGGLE_H = 10;

    private UiKit() {
    }

    /** Point-in-rect where rect = {x, y, w, h}. */
    public static boolean in(double mx, double my, int[] rect) {
        // All edges are inclusive, so a hit area is w+1 by h+1. A null rect never matches.
        return rect != null && mx >= rect[0] && mx <= rect[0] + rect[2] && my >= rect[1] && my <= rect[1] + rect[3];
    }

    public static float clamp(float v, float lo, float hi) {
        // lo is tested first, so callers must keep lo <= hi themselves.
        return v < lo ? lo : (v > hi ? hi : v);
    }

    public static int clamp(int v, int lo, int hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }

    // ===== Sectioned card =====

    /** Header (top half) of the card, rounded only at the top corners, filled, no outline. */
    public static void sectionTop(HudCtx ctx, int x, int y, int w, int h, int radius, int fill) {
        // The radius is capped at half the width and at the height so both corners fit.
        int r = Math.max(0, Math.min(radius, Math.min(w / 2, h)));
        ctx.rect(x, y + r, w, h - r, fill); // plain body
        for (int row = 0; row < r; row++) { // rounded corners: inset per row by the circle arc
            // The arc is sampled at the row centre. For r=4: row 0 gives inset 2 and row 3 gives
            // inset 0.
            int inset = r - (int) Math.round(Math.sqrt((double) r * r - (r - row - 0.5) * (r - row - 0.5)));
            ctx.rect(x + inset, y + row, w - 2 * inset, 1, fill);
        }
    }

    /** Footer (bottom half) of the card, rounded only at the bottom corners, filled, no outline. */
    public static void sectionBottom(HudCtx ctx, int x, int y, int w, int h, int radius, int fill) {
        int r = Math.max(0, Math.min(radius, Math.min(w / 2, h)));
        ctx.rect(x, y, w, h - r, fill); // plain body
        for (int row = 0; row < r; row++) {
            int inset = r - (int) Math.round(Math.sqrt((double) r * r - (r - row - 0.5) * (r - row - 0.5)));
            // Rows are mirrored from the bottom edge upward.
            ctx.rect(x + inset, y + h - 1 - row, w - 2 * inset, 1, fill);
        }
    }

    // ===== Buttons =====

    public static void button(HudCtx ctx, int[] r, String label, boolean primary, boolean hover) {
        int fill = primary ? (hover ? PurpleTheme.ACCENT_HOVER : PurpleTheme.ACCENT) : (hover ? PurpleTheme.ROW_HOVER : PurpleTheme.ROW);
        ctx.roundRect(r[0], r[1], r[2], r[3], 4, fill);
        if (!primary) {
            ctx.roundOutline(r[0], r[1], r[2], r[3], 4, PurpleTheme.BUTTON_BORDER);
        }
        int fg = primary ? PurpleTheme.WHITE : PurpleTheme.TEXT;
        // Vertically centred using the font height, plus a 1px downward nudge.
        ctx.textCentered(label, r[0] + r[2] / 2, r[1] + (r[3] - ctx.fontHeight()) / 2 + 1, fg, false);
    }

    /** Pill toggle: track (accent when on) + white knob. (x,y) is the top-left of the TOGGLE_W x TOGGLE_H track. */
    public static void toggle(HudCtx ctx, int x, int y, boolean on, boolean hover) {
        int track = on ? (hover ? PurpleTheme.ACCENT_HOVER : PurpleTheme.ACCENT) : (hover ? PurpleTheme.BUTTON_HOVER : PurpleTheme.BUTTON_BORDER);
        ctx.roundRect(x, y, TOGGLE_W, TOGGLE_H, TOGGLE_H / 2, track);
        // The 18px track puts the knob at x+9..x+17 when on and x+1..x+9 when off.
        int knobX = on ? x + TOGGLE_W - 10 + 1 : x + 1; // 8px knob with 1px inset
        ctx.roundRect(knobX, y + 1, 8, 8, 4, PurpleTheme.WHITE);
    }

    /** Horizontal slider with a knob at fraction t. (x,y) top-left; w px wide; 10px tall knob. */
    public static void slider(HudCtx ctx, int x, int y, int w, float t) {
        t = clamp(t, 0f, 1f);
        ctx.roundRect(x, y + 3, w, 4, 2, PurpleTheme.BUTTON_BORDER);
        int fill = Math.round(t * w);
        // Skips a zero-width fill when t is 0.
        if (fill > 0) {
            ctx.roundRect(x, y + 3, fill, 4, 2, PurpleTheme.ACCENT);
        }
        // The knob is centred on the fill end but stays inside the track at 0..w-6.
        int knobX = x + clamp(fill - 3, 0, w - 6);
        ctx.roundRect(knobX, y, 6, 10, 3, PurpleTheme.WHITE);
    }

    /** Fraction (0..1) for a slider given a cursor x. */
    public static float sliderValue(double mx, int x, int w) {
        // Returns 0 instead of dividing by a zero or negative width.
        if (w <= 0) {
            return 0f;
        }
        return clamp((float) ((mx - x) / w), 0f, 1f);
    }
}
