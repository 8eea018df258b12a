package com.misanex.overlay.core.platform;

/**
 * Static accessor the shared HUD module code uses to reach the active
 * {@link PlatformHooks}.
 */
public final class Platform {

    /**
     * Null until set is called; get throws until then. set(null) returns to that state, so early
     * callers should check isReady.
     */
    private static PlatformHooks hooks;

    private Platform() {
    }

    public static void set(PlatformHooks impl) {
        hooks = impl;
    }

    public static PlatformHooks get() {
        if (hooks == null) {
            throw new IllegalStateException("PlatformHooks not initialized");
        }
        return hooks;
    }

    public static boolean isReady() {
        return hooks != null;
    }
}
