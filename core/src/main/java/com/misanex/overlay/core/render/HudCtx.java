package com.misanex.overlay.core.render;

/**
 * The render surface the core HUD modules draw against, implemented per loader.
 * Coordinates are logical pixels in the current
 * {@link #pushMatrix()}/{@link #translate}/{@link #scale} space.
 *
 * <p>{@code roundRect}, {@code roundOutline}, {@code textCentered} and
 * {@code textRight} have default bodies composed from the primitives below.
 */
public interface HudCtx {

    void rect(int x, int y, int w, int h, int argb);

    /** Default scanline round-rect; adapters may override for a native one. */
    default void roundRect(int x, int y, int w, int h, int radius, int argb) {
        // The radius is clamped to [0, half the shorter side]. A radius of 20 on a 30x10 rect
        // becomes 5, and a negative radius becomes 0.
        int r = Math.max(0, Math.min(radius, Math.min(w, h) / 2));
        if (r == 0) { rect(x, y, w, h, argb); return; }
        // Rect body minus the corner rows.
        rect(x, y + r, w, h - r * 2, argb);
        // Corner rows, inset to the curve.
        for (int i = 0; i < r; i++) {
            // The circle is sampled at each row's vertical centre (i + 0.5). For r=4, row 0 gets
            // sqrt(16-12.25)=1.94→2, so inset 2, and row 3 gets inset 0.
            int inset = r - (int) Math.round(Math.sqrt((double) r * r - (r - i - 0.5) * (r - i - 0.5)));
            rect(x + inset, y + i, w - inset * 2, 1, argb);
            // Bottom corner rows mirror the top ones from y + h - 1 upward.
            rect(x + inset, y + h - 1 - i, w - inset * 2, 1, argb);
        }
    }

    void outline(int x, int y, int w, int h, int argb);

    /** Default round outline — four edge rects + four quarter-circle scanline arcs. */
    default void roundOutline(int x, int y, int w, int h, int radius, int argb) {
        int r = Math.max(0, Math.min(radius, Math.min(w, h) / 2));
        if (r == 0) { outline(x, y, w, h, argb); return; }
        // The straight edges stop r pixels short of each corner, where the arcs take over.
        rect(x + r, y, w - r * 2, 1, argb);
        rect(x + r, y + h - 1, w - r * 2, 1, argb);
        rect(x, y + r, 1, h - r * 2, argb);
        rect(x + w - 1, y + r, 1, h - r * 2, argb);
        int prev = r;
        for (int i = 0; i < r; i++) {
            int inset = r - (int) Math.round(Math.sqrt((double) r * r - (r - i - 0.5) * (r - i - 0.5)));
            // Spans from the previous row's inset so steep arc parts stay connected, with at least
            // 1 pixel. For r=4 the spans are 2, 1, 1, 1.
            int span = Math.max(1, prev - inset);
            rect(x + inset, y + i, span, 1, argb);
            rect(x + w - inset - span, y + i, span, 1, argb);
            rect(x + inset, y + h - 1 - i, span, 1, argb);
            rect(x + w - inset - span, y + h - 1 - i, span, 1, argb);
            prev = inset;
        }
    }

    void gradientRect(int x, int y, int w, int h, int topArgb, int bottomArgb);

    void text(String s, int x, int y, int argb, boolean shadow);

    /** Default centered text, composed from {@link #text} + {@link #textWidth}. */
    default void textCentered(String s, int centerX, int y, int argb, boolean shadow) {
        // Integer division puts an odd width's extra pixel right of centre. A width of 7 starts at
        // centerX - 3.
        text(s, centerX - textWidth(s) / 2, y, argb, shadow);
    }

    /** Default right-aligned text (right edge at {@code rightX}). */
    default void textRight(String s, int rightX, int y, int argb, boolean shadow) {
        text(s, rightX - textWidth(s), y, argb, shadow);
    }

    int textWidth(String s);

    int fontHeight();

    /** Draw a sprite by id. */
    void icon(String id, int x, int y, int w, int h);

    /** Draw an item-stack. */
    void item(Object stackHandle, int x, int y);

    void pushMatrix();

    void popMatrix();

    void translate(float x, float y);

    /** Uniform scale. */
    void scale(float factor);

    /** Scissor the following draws to the given screen rect. */
    void enableClip(int x, int y, int w, int h);

    void disableClip();

    int screenWidth();

    int screenHeight();

    int mouseX();

    int mouseY();

    /** Sub-tick render delta. */
    float partialTick();
}
