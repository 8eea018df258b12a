package com.misanex.overlay.core.config;

import com.misanex.overlay.core.hud.Anchor;

/** Persisted transform + toggle for one module. */
public final class ModuleState {
    public boolean enabled;
    /**
     * A null anchor in the file leaves the module's own anchor in place.
     */
    public Anchor anchor = Anchor.TOP_LEFT;
    public int offsetX;
    public int offsetY;
    public float scale = 1f;
    public float opacity = 1f;
    /** Draw a background behind this HUD module. */
    public boolean background = true;
    /** GLFW key code; -1 = unbound. */
    public int boundKey = -1;
}
