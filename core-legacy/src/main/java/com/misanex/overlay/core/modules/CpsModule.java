/*
 * Tracks left and right click rates in two CpsCounter instances and shows them in one "CPS" pill.
 * onMouseButton feeds press timestamps into the counters. Render and width each read both counters
 * at the current millisecond, so the counters are state shared between input and drawing. The size
 * never collapses to 1, so the pill shows even with no player.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.compute.CpsCounter;
import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

/** CPS readout: left and right click rates as "left | right" in one "Label: value" pill. Counts presses through {@link #onMouseButton}. Disabled by default. */
public final class CpsModule extends Module {
	private static final String LABEL = "CPS";
	private static final int LEFT_BUTTON = 0;
	private static final int RIGHT_BUTTON = 1;

	private final CpsCounter left = new CpsCounter();
	private final CpsCounter right = new CpsCounter();

	public CpsModule() {
		super("cps", ModuleCategory.COMBAT, RenderKind.TEXT);
		anchor.anchor = Anchor.MIDDLE_LEFT;
		anchor.offsetX = 3;
		anchor.offsetY = 0;
	}

	@Override
	public boolean defaultEnabled() {
		return false;
	}

	@Override
	public void onMouseButton(int button, boolean pressed, PlatformHooks hooks) {
		// Releases are dropped, so each click counts once, at press time.
		if (!pressed) {
			return;
		}
		long now = System.currentTimeMillis();
		if (button == LEFT_BUTTON) {
			left.onClick(now);
		} else if (button == RIGHT_BUTTON) {
			right.onClick(now);
		}
	}

	@Override
	public void render(HudCtx ctx, PlatformHooks hooks) {
		long now = System.currentTimeMillis();
		String value = currentValue(now);
		HudWidgets.drawLabelValue(ctx, LABEL, value, anchor.opacity);
	}

	@Override
	public int width(HudCtx ctx, PlatformHooks hooks) {
		String value = currentValue(System.currentTimeMillis());
		return HudWidgets.labelValueWidth(ctx, LABEL, value);
	}

	@Override
	public int height(HudCtx ctx, PlatformHooks hooks) {
		return HudWidgets.pillHeight(ctx);
	}

	private String currentValue(long now) {
		return left.cps(now) + " | " + right.cps(now);
	}
}
