package com.misanex.overlay.core.hud;

/**
 * Nine screen anchors filling a 3x3 grid row by row. Each factor is 0, 0.5 or 1: the share of
 * the viewport (and of the widget) that {@link AnchorModel} puts left of or above the anchor point.
 */
public enum Anchor {
    TOP_LEFT(0F, 0F), TOP_CENTER(0.5F, 0F), TOP_RIGHT(1F, 0F),
    MIDDLE_LEFT(0F, 0.5F), CENTER(0.5F, 0.5F), MIDDLE_RIGHT(1F, 0.5F),
    BOTTOM_LEFT(0F, 1F), BOTTOM_CENTER(0.5F, 1F), BOTTOM_RIGHT(1F, 1F);

    private final float xFactor;
    private final float yFactor;

    Anchor(float xFactor, float yFactor) {
        this.xFactor = xFactor;
        this.yFactor = yFactor;
    }

    public float xFactor() { return xFactor; }

    public float yFactor() { return yFactor; }
}
