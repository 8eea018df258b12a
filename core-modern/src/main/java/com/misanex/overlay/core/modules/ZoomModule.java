package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.input.KeybindHandle;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;

/**
 * Zoom: hold the bind to narrow the FOV. Overrides the FOV multiplier only
 * while the key is held, and clears it when the key is released so normal FOV
 * returns. The override goes through
 * {@link PlatformHooks#setFovModifierOverride}.
 *
 * <p>The module is disabled by default; the default hold key is C.
 */
public final class ZoomModule extends Module {

    /** GLFW key code for C. */
    private static final int GLFW_KEY_C = 67;

    /**
     * Boxed because the override setter treats null as revert. The value multiplies the FOV, so 70
     * would become 21; the hooks keep it at the FOV option's minimum of 30.
     */
    private static final Float ZOOM_FOV_MODIFIER = 0.3F;

    public ZoomModule() {
        super("zoom", ModuleCategory.VISUAL, RenderKind.NONE);
    }

    @Override
    public boolean defaultEnabled() {
        return false;
    }

    @Override
    public Integer keyBindDefault() {
        return GLFW_KEY_C;
    }

    @Override
    public String keyBindTranslationKey() {
        return "key.purpleoverlay.zoom";
    }

    @Override
    public void onKeyTick(KeybindHandle key, PlatformHooks hooks) {
        // Hold-to-zoom: active only while the key is held.
        if (key.isDown()) {
            // Runs every key tick, so the override is re-sent on each held tick and null is sent
            // on every tick the key is up.
            hooks.setFovModifierOverride(ZOOM_FOV_MODIFIER);
        } else {
            hooks.setFovModifierOverride(null);
        }
    }

    @Override
    public void onDisable(PlatformHooks hooks) {
        // Without this, disabling the module mid-hold would leave the FOV narrowed.
        hooks.setFovModifierOverride(null);
    }
}
