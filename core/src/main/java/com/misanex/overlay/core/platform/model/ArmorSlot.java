package com.misanex.overlay.core.platform.model;

/**
 * One equipped armor piece. {@code stackHandle} is the loader item-stack
 * (null for an empty slot).
 */
public final class ArmorSlot {

    /**
     * present is the emptiness flag that durabilityFraction checks; stackHandle is null for empty
     * slots from empty().
     */
    public final boolean present;
    public final Object stackHandle;
    public final int durability;
    public final int maxDurability;
    public final int count;

    public ArmorSlot(boolean present, Object stackHandle, int durability, int maxDurability, int count) {
        this.present = present;
        this.stackHandle = stackHandle;
        this.durability = durability;
        this.maxDurability = maxDurability;
        this.count = count;
    }

    public static ArmorSlot empty() {
        return new ArmorSlot(false, null, 0, 0, 0);
    }

    /** Ratio of durability to max durability; 0 when the slot is empty or has no max durability. */
    public float durabilityFraction() {
        // The guard avoids dividing by zero for items without durability. For example, 150 of 300
        // gives 0.5.
        if (!present || maxDurability <= 0) return 0f;
        return (float) durability / maxDurability;
    }
}
