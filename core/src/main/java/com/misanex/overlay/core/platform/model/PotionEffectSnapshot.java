/*
 * An immutable holder for one status effect: every field is final and is set once in the
 * constructor.
 */
package com.misanex.overlay.core.platform.model;

/** Active status-effect snapshot. {@code iconHandle} is the loader sprite handle. */
public final class PotionEffectSnapshot {

    public final String name;
    public final int amplifier;
    public final int durationTicks;
    public final int color;
    public final boolean ambient;
    public final Object iconHandle;

    /**
     * No argument is checked, so name and iconHandle may be null.
     */
    public PotionEffectSnapshot(String name, int amplifier, int durationTicks, int color, boolean ambient, Object iconHandle) {
        this.name = name;
        this.amplifier = amplifier;
        this.durationTicks = durationTicks;
        this.color = color;
        this.ambient = ambient;
        this.iconHandle = iconHandle;
    }
}
