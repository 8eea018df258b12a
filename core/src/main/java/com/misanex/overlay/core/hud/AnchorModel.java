/*
 * Holds a module's placement: anchor point, offsets, scale and opacity. resolveX and resolveY turn
 * it into a top-left position. Module resets a live instance by copying fields from one of these.
 */
package com.misanex.overlay.core.hud;

public final class AnchorModel {
    public Anchor anchor = Anchor.TOP_LEFT;
    public int   offsetX = 3;
    public int   offsetY = 3;
    public float scale   = 1.0F;
    public float opacity = 1.0F;

    public AnchorModel() {}

    public AnchorModel(Anchor anchor, int offsetX, int offsetY) {
        this.anchor = anchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** Resolve absolute X for a widget drawn into a layout viewport {@code w} wide. */
    public int resolveX(int w, int widgetW) {
        // The anchor factor is applied to both the viewport and the widget, so the widget's
        // matching point lands on the viewport's point. For example, factor 0.5, w 960, widgetW
        // 112 and offsetX -6 give 480 - 56 - 6 = 418.
        return Math.round(anchor.xFactor() * w)
                - Math.round(anchor.xFactor() * widgetW)
                + offsetX;
    }

    public int resolveY(int h, int widgetH) {
        return Math.round(anchor.yFactor() * h)
                - Math.round(anchor.yFactor() * widgetH)
                + offsetY;
    }

    /**
     * Returns a separate instance, so later edits to this model leave the copy unchanged.
     */
    public AnchorModel copy() {
        AnchorModel a = new AnchorModel(anchor, offsetX, offsetY);
        a.scale = scale;
        a.opacity = opacity;
        return a;
    }
}
