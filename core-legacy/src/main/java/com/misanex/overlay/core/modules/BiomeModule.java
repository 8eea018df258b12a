package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

/** Current biome as a "Label: value" pill ("Biome: Dark Forest"). The raw name is cleaned for display - underscores spaced, each word capitalised. Hidden with no player or no biome name. */
public final class BiomeModule extends Module {
	private static final String LABEL = "Biome";

	public BiomeModule() {
		super("biome", ModuleCategory.WORLD, RenderKind.TEXT);
		anchor.anchor = Anchor.BOTTOM_LEFT;
		anchor.offsetX = 3;
		anchor.offsetY = -20;
	}

	/** "dark_forest" -> "Dark Forest". */
	private String value(PlatformHooks hooks) {
		String id = hooks.getBiomeName();
		if (id == null || id.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		boolean wordStart = true;
		for (int i = 0; i < id.length(); i++) {
			char c = id.charAt(i);
			// Underscores and spaces both become a single space and start a new word. Repeated
			// separators stay repeated, so "a__b" gives "A  B".
			if (c == '_' || c == ' ') {
				sb.append(' ');
				wordStart = true;
				continue;
			}
			if (wordStart) {
				// Only the first letter of each word changes. The rest keep their case, so
				// "DARK_forest" gives "DARK Forest".
				sb.append(Character.toUpperCase(c));
				wordStart = false;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Visible only with a player present and a non-empty biome name. */
	private boolean visible(PlatformHooks hooks) {
		// A name made only of separators, such as "__", cleans to blanks, which is not empty. The
		// pill then shows with a blank value.
		return hooks.playerPresent() && !value(hooks).isEmpty();
	}

	@Override
	public void render(HudCtx ctx, PlatformHooks hooks) {
		if (!visible(hooks)) {
			return;
		}
		HudWidgets.drawLabelValue(ctx, LABEL, value(hooks), anchor.opacity);
	}

	@Override
	public int width(HudCtx ctx, PlatformHooks hooks) {
		// This recomputes the cleaned name, so render, width and height each read the biome name
		// again.
		return !visible(hooks) ? 1 : HudWidgets.labelValueWidth(ctx, LABEL, value(hooks));
	}

	@Override
	public int height(HudCtx ctx, PlatformHooks hooks) {
		return !visible(hooks) ? 1 : HudWidgets.pillHeight(ctx);
	}
}
