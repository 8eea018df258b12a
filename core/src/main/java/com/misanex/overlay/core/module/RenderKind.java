package com.misanex.overlay.core.module;

/**
 * HudManager skips NONE, and by default only TEXT gets a card.
 */
public enum RenderKind {
    /** Text label (pill-card widget). */
    TEXT,
    /** Item/stack widget. */
    ITEM,
    /** Icon widget. */
    ICON,
    /** Custom drawing. */
    CUSTOM,
    /** No HUD rendering. */
    NONE
}
