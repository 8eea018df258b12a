/*
 * Draws the player's block position as an "XYZ" label-value pill. Render, width and height each
 * check playerPresent first. With no player, nothing is drawn and the size is 1x1. Otherwise width
 * measures the same formatted string that render draws.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

/** Player block coordinates as a "Label: value" pill ("XYZ: 123 64 -456"). Coordinates floor to whole blocks. Hidden with no player. */
public final class CoordinatesModule extends Module {
	private static final String LABEL = "XYZ";

	public CoordinatesModule() {
		super("coordinates", ModuleCategory.WORLD, RenderKind.TEXT);
		anchor.anchor = Anchor.BOTTOM_LEFT;
		anchor.offsetX = 3;
		anchor.offsetY = -3;
	}

	@Override
	public boolean defaultEnabled() {
		return true;
	}

	private String formatCoordinates(PlatformHooks hooks) {
		// Math.floor before the cast rounds toward negative infinity, so X = -0.5 gives block -1.
		// A plain (int) cast would truncate it to 0 and put negative positions one block off.
		int blockX = (int) Math.floor(hooks.getPlayerX());
		int blockY = (int) Math.floor(hooks.getPlayerY());
		int blockZ = (int) Math.floor(hooks.getPlayerZ());
		return blockX + " " + blockY + " " + blockZ;
	}

	@Override
	public void render(HudCtx ctx, PlatformHooks hooks) {
		if (!hooks.playerPresent()) {
			return;
		}
		HudWidgets.drawLabelValue(ctx, LABEL, formatCoordinates(hooks), anchor.opacity);
	}

	@Override
	public int width(HudCtx ctx, PlatformHooks hooks) {
		if (!hooks.playerPresent()) {
			return 1;
		}
		return HudWidgets.labelValueWidth(ctx, LABEL, formatCoordinates(hooks));
	}

	@Override
	public int height(HudCtx ctx, PlatformHooks hooks) {
		if (!hooks.playerPresent()) {
			return 1;
		}
		return HudWidgets.pillHeight(ctx);
	}
}
