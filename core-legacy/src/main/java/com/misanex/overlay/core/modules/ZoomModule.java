/*
 * Holding the bound key applies a fixed FOV modifier through the platform hooks, and releasing it
 * removes the override, with no state kept in the module. onKeyTick sets or clears the override
 * from the held state on every call, and onDisable clears it so zoom is not left applied.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.input.KeybindHandle;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;

/**
 * Zoom. Holding the bound key sets a FOV modifier override of
 * {@link #ZOOM_FOV_MODIFIER}; releasing it clears the override. The module
 * is visual-only - no HUD card.
 */
public final class ZoomModule extends Module
{
    private static final int GLFW_KEY_C = 67;
    /**
     * Boxed Float because the same setter also receives null, which removes the override.
     */
    private static final Float ZOOM_FOV_MODIFIER = 0.3f;

    public ZoomModule()
    {
        super("zoom", ModuleCategory.VISUAL, RenderKind.NONE);
    }

    @Override
    public boolean defaultEnabled()
    {
        return false;
    }

    @Override
    public Integer keyBindDefault()
    {
        return GLFW_KEY_C;
    }

    @Override
    public String keyBindTranslationKey()
    {
        return "key.purpleoverlay.zoom";
    }

    @Override
    public void onKeyTick(KeybindHandle key, PlatformHooks hooks)
    {
        // Written on every key tick whether or not the key is down, so the override follows the
        // key without tracking press or release edges.
        if (key.isDown())
        {
            hooks.setFovModifierOverride(ZOOM_FOV_MODIFIER);
        }
        else
        {
            hooks.setFovModifierOverride(null);
        }
    }

    @Override
    public void onDisable(PlatformHooks hooks)
    {
        hooks.setFovModifierOverride(null);
    }
}
