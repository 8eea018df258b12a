/*
 * Shows the local wall-clock time as a "Time" label-value pill, read fresh from LocalTime.now() on
 * every call, with no player check, so it appears on any screen the HUD draws. Render and width
 * each format the time separately, so the width can be measured on a different second than the one
 * drawn.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/** Real-world wall clock, HH:mm:ss. Off by default. */
public final class ClockModule extends Module {
	private static final String LABEL = "Time";
	/**
	 * HH is 24-hour and zero-padded, so a quarter past nine in the evening prints as "21:15:00".
	 * The formatter is immutable, so one shared instance serves every call.
	 */
	private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss");

	public ClockModule() {
		super("clock", ModuleCategory.WORLD, RenderKind.TEXT);
		anchor.anchor = Anchor.TOP_RIGHT;
		anchor.offsetX = -3;
		anchor.offsetY = 3;
	}

	@Override
	public boolean defaultEnabled() {
		return false;
	}

	private String currentValue() {
		return LocalTime.now().format(TIME_FORMATTER);
	}

	@Override
	public void render(HudCtx ctx, PlatformHooks hooks) {
		HudWidgets.drawLabelValue(ctx, LABEL, currentValue(), anchor.opacity);
	}

	@Override
	public int width(HudCtx ctx, PlatformHooks hooks) {
		return HudWidgets.labelValueWidth(ctx, LABEL, currentValue());
	}

	@Override
	public int height(HudCtx ctx, PlatformHooks hooks) {
		return HudWidgets.pillHeight(ctx);
	}
}
