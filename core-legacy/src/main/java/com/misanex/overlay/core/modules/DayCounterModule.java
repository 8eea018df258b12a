/*
 * Shows the value from hooks.getWorldDay() as a "Day" pill anchored top-right. With no player,
 * render draws nothing and both width and height report 1. With a player present, width measures
 * the same string that render draws.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

/** Day counter: the current in-game day as a "Label: value" pill. Hidden with no player. */
public final class DayCounterModule extends Module {
	private static final String LABEL = "Day";

	public DayCounterModule() {
		super("day_counter", ModuleCategory.WORLD, RenderKind.TEXT);
		anchor.anchor = Anchor.TOP_RIGHT;
		anchor.offsetX = -3;
		anchor.offsetY = 20;
	}

	private String value(PlatformHooks hooks) {
		// String.valueOf prints the day with no padding or separators, so day 1234 shows as "Day:
		// 1234".
		return String.valueOf(hooks.getWorldDay());
	}

	@Override
	public void render(HudCtx ctx, PlatformHooks hooks) {
		if (!hooks.playerPresent()) {
			return;
		}
		HudWidgets.drawLabelValue(ctx, LABEL, value(hooks), anchor.opacity);
	}

	@Override
	public int width(HudCtx ctx, PlatformHooks hooks) {
		return !hooks.playerPresent() ? 1 : HudWidgets.labelValueWidth(ctx, LABEL, value(hooks));
	}

	@Override
	public int height(HudCtx ctx, PlatformHooks hooks) {
		return !hooks.playerPresent() ? 1 : HudWidgets.pillHeight(ctx);
	}
}
