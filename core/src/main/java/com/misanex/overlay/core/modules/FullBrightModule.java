/*
 * Brightens the view only through the hooks: onEnable sets a gamma override of 15 and onDisable
 * passes null. With RenderKind.NONE it overrides no render, width or height of its own.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;

/** Fullbright: overrides the gamma while enabled and clears the override on disable. Draws nothing of its own. */
public final class FullBrightModule extends Module {
	private static final float FULL_BRIGHT_GAMMA = 15.0f;

	public FullBrightModule() {
		super("fullbright", ModuleCategory.VISUAL, RenderKind.NONE);
		anchor.anchor = Anchor.TOP_LEFT;
		anchor.offsetX = 4;
		anchor.offsetY = 4;
	}

	@Override public boolean defaultEnabled() { return false; }

	@Override public void onEnable(PlatformHooks hooks) {
		hooks.setGammaOverride(FULL_BRIGHT_GAMMA);
	}

	@Override public void onDisable(PlatformHooks hooks) {
		// The override from onEnable stays in force until this null call.
		hooks.setGammaOverride(null);
	}
}
