package com.misanex.overlay.core.platform.model;

/**
 * One tab-list row. {@code skinHandle} is the loader-native handle for the
 * player's skin, opaque to the core.
 */
public final class TabEntry {

    public final String name;
    public final int ping;
    /**
     * Opaque to the core and only meaningful to the loader adapter that produced it.
     */
    public final Object skinHandle;

    public TabEntry(String name, int ping, Object skinHandle) {
        this.name = name;
        this.ping = ping;
        this.skinHandle = skinHandle;
    }
}
