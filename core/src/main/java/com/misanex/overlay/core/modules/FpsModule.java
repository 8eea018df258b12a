/*
 * Shows hooks.getFps() as an "FPS" pill in the top-left corner, and it is on by default. It has no
 * player check, so it draws and sizes itself on any screen the HUD renders. Render and width each
 * call getFps separately, so if the rate changes between the two calls, the measured width can
 * differ from the drawn text.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

/** Frame rate, labelled "FPS: n". */
public final class FpsModule extends Module {
	private static final String LABEL = "FPS";

	public FpsModule() {
		super("fps", ModuleCategory.PERFORMANCE, RenderKind.TEXT);
		anchor.anchor = Anchor.TOP_LEFT;
		anchor.offsetX = 3;
		anchor.offsetY = 3;
	}

	@Override
	public boolean defaultEnabled() {
		return true;
	}

	@Override
	public void render(HudCtx ctx, PlatformHooks hooks) {
		HudWidgets.drawLabelValue(ctx, LABEL, String.valueOf(hooks.getFps()), anchor.opacity);
	}

	@Override
	public int width(HudCtx ctx, PlatformHooks hooks) {
		return HudWidgets.labelValueWidth(ctx, LABEL, String.valueOf(hooks.getFps()));
	}

	@Override
	public int height(HudCtx ctx, PlatformHooks hooks) {
		return HudWidgets.pillHeight(ctx);
	}
}
