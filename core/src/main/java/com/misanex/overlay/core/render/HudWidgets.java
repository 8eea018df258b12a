package com.misanex.overlay.core.render;

import com.misanex.overlay.core.theme.PurpleTheme;

/**
 * Shared draw recipes over the minimal {@link HudCtx} verbs.
 */
public final class HudWidgets {

    public static final int PAD_X = 10;
    public static final int PAD_Y = 3;

    private HudWidgets() {
    }

    /** Width {@code drawTextPill} occupies for {@code text} — kept in lockstep. */
    public static int pillWidth(HudCtx ctx, String text) {
        // Must match drawTextPill's padding. Text 40 wide gives 60.
        return ctx.textWidth(text) + PAD_X * 2;
    }

    public static int pillHeight(HudCtx ctx) {
        return ctx.fontHeight() + PAD_Y * 2;
    }

    /** Single-text pill for TEXT-kind modules. */
    public static void drawTextPill(HudCtx ctx, String text, int textArgb, float opacity) {
        // Drawn at the padding offset in the current translated space. No background is drawn
        // here.
        ctx.text(text, PAD_X, PAD_Y, PurpleTheme.withOpacity(textArgb, opacity), true);
    }

    /** Two-span accent label + plain-text value. */
    public static void drawLabelValue(HudCtx ctx, String label, String value, float opacity) {
        ctx.text(label, PAD_X, PAD_Y, PurpleTheme.withOpacity(PurpleTheme.ACCENT, opacity), true);
        // The gap is the width of a trailing space, mirroring the " " join in labelValueWidth.
        int labelW = ctx.textWidth(label + " ");
        ctx.text(value, PAD_X + labelW, PAD_Y,
                PurpleTheme.withOpacity(PurpleTheme.TEXT, opacity), true);
    }

    /** labelValue pill width — kept in lockstep with {@link #drawLabelValue}. */
    public static int labelValueWidth(HudCtx ctx, String label, String value) {
        return pillWidth(ctx, label + " " + value);
    }
}
