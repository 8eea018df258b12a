package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;
import com.misanex.overlay.core.theme.PurpleTheme;

/** Block light level at the player position as "Light 12": colored red at 0, amber from 1 to 7, green at 8 and above. Hidden with no player. */
public final class LightLevelModule extends Module {
	private static final String LABEL = "Light";
	/** Level at or above which the value shows green. */
	private static final int SAFE_LEVEL = 8;

	public LightLevelModule() {
		super("light_level", ModuleCategory.WORLD, RenderKind.TEXT);
		anchor.anchor = Anchor.BOTTOM_LEFT;
		anchor.offsetX = 3;
		anchor.offsetY = -37;
	}

	/** The value colored by level: green safe, amber dim, red fully dark. */
	private int levelColor(int level) {
		// Level 8 and above is green, 1 to 7 is amber, and 0 is red. Any negative value also falls
		// to red.
		if (level >= SAFE_LEVEL) {
			return PurpleTheme.OK; // green
		}
		if (level > 0) {
			return PurpleTheme.WARNING; // amber
		}
		return PurpleTheme.ERROR; // red
	}

	@Override
	public void render(HudCtx ctx, PlatformHooks hooks) {
		if (!hooks.playerPresent()) {
			return;
		}
		int level = hooks.getBlockLightLevel();
		float opacity = anchor.opacity;
		// Label and value drawn separately so the value gets its own color
		ctx.text(LABEL, HudWidgets.PAD_X, HudWidgets.PAD_Y, PurpleTheme.withOpacity(PurpleTheme.ACCENT, opacity), true);
		// The value starts after the label plus one space's width, so "Light" and "12" read as
		// "Light 12".
		ctx.text(String.valueOf(level), HudWidgets.PAD_X + ctx.textWidth(LABEL + " "), HudWidgets.PAD_Y, PurpleTheme.withOpacity(levelColor(level), opacity), true);
	}

	@Override
	public int width(HudCtx ctx, PlatformHooks hooks) {
		if (!hooks.playerPresent()) {
			return 1;
		}
		// The width reads the light level again rather than reusing the value drawn in render.
		return HudWidgets.labelValueWidth(ctx, LABEL, String.valueOf(hooks.getBlockLightLevel()));
	}

	@Override
	public int height(HudCtx ctx, PlatformHooks hooks) {
		return !hooks.playerPresent() ? 1 : HudWidgets.pillHeight(ctx);
	}
}
