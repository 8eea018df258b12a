package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.compute.DirectionModel;
import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

/** The player's facing as a "Label: value" pill ("Facing: N (-Z)"): the cardinal name, plus the axis when {@link DirectionModel} reports one. */
public class DirectionModule extends Module {
	private static final String LABEL = "Facing";

	public DirectionModule() {
		super("direction", ModuleCategory.WORLD, RenderKind.TEXT);
		anchor.anchor = Anchor.TOP_CENTER;
		anchor.offsetX = 0;
		anchor.offsetY = 3;
	}

	@Override
	public boolean defaultEnabled() {
		return false;
	}

	/** The value: cardinal plus the axis direction when there is one. */
	private String facingValue(PlatformHooks hooks) {
		float yaw = hooks.getYaw();
		String cardinal = DirectionModel.cardinal(yaw);
		String axis = DirectionModel.axis(yaw);
		// An empty axis gives the cardinal name alone. Otherwise the axis goes in parentheses, as
		// in "N (-Z)".
		return axis.isEmpty() ? cardinal : cardinal + " (" + axis + ")";
	}

	@Override
	public void render(HudCtx ctx, PlatformHooks hooks) {
		if (!hooks.playerPresent()) {
			return;
		}
		HudWidgets.drawLabelValue(ctx, LABEL, facingValue(hooks), anchor.opacity);
	}

	@Override
	public int width(HudCtx ctx, PlatformHooks hooks) {
		if (!hooks.playerPresent()) {
			// With no player, the width still covers a pill with an empty value, and height stays
			// a full pill. Unlike modules that collapse to 1, this one keeps its space while
			// render draws nothing.
			return HudWidgets.labelValueWidth(ctx, LABEL, "");
		}
		return HudWidgets.labelValueWidth(ctx, LABEL, facingValue(hooks));
	}

	@Override
	public int height(HudCtx ctx, PlatformHooks hooks) {
		return HudWidgets.pillHeight(ctx);
	}
}
