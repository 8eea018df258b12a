package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.theme.PurpleTheme;

/** Keystrokes cluster: a four-key movement block (W A S D) with a wider LMB and RMB pair beneath. <p>Each key is its own rounded cell, tinted purple while held. Keyboard keys draw a letter; the mouse buttons get "LMB"/"RMB" captions. Disabled by default. */
public final class KeystrokesModule extends Module {
	/**
	 * These totals are fixed by hand, not derived from the cell sizes below. Changing KEY_SIZE,
	 * BAR_WIDTH or the gaps needs them updated to match.
	 */
	private static final int WIDGET_WIDTH = 50;
	private static final int WIDGET_HEIGHT = 47;

	private static final int KEY_SIZE = 15;
	private static final int CELL_RADIUS = 4;

	private static final int BAR_HEIGHT = 12;
	private static final int BAR_WIDTH = 24;

	// Row 1: W, centered above the middle row
	private static final int FORWARD_X = KEY_SIZE + 2;
	private static final int FORWARD_Y = 0;
	// Row 2: A S D
	private static final int LEFT_X = 0;
	private static final int MIDDLE_ROW_Y = KEY_SIZE + 2;
	private static final int BACK_X = KEY_SIZE + 2;
	/**
	 * (15 + 2) * 2 = 34, so D spans x 34 to 48, inside the 50px width.
	 */
	private static final int RIGHT_X = (KEY_SIZE + 2) * 2;
	// Row 3: the mouse pair
	private static final int LEFT_BUTTON_X = 0;
	/**
	 * RMB starts at 26 and ends exactly at 50, which is the widget's right edge.
	 */
	private static final int RIGHT_BUTTON_X = BAR_WIDTH + 2;
	/**
	 * 17 + 15 + 2 = 34. The bar row ends at 34 + 12 = 46, inside the 47px height.
	 */
	private static final int BUTTON_ROW_Y = MIDDLE_ROW_Y + KEY_SIZE + 2;

	public KeystrokesModule() {
		super("keystrokes", ModuleCategory.COMBAT, RenderKind.CUSTOM);
		anchor.anchor = Anchor.MIDDLE_RIGHT;
		anchor.offsetX = -3;
		anchor.offsetY = 0;
	}

	@Override
	public boolean defaultEnabled() {
		return false;
	}

	@Override
	public void render(HudCtx ctx, PlatformHooks hooks) {
		float opacity = anchor.opacity;
		// Movement keys are queried by these string names, while attack and use have their own
		// calls.
		boolean forward = hooks.isMovementKeyDown("forward");
		boolean left = hooks.isMovementKeyDown("left");
		boolean back = hooks.isMovementKeyDown("back");
		boolean right = hooks.isMovementKeyDown("right");
		boolean attack = hooks.isAttackKeyDown();
		boolean use = hooks.isUseKeyDown();

		drawCell(ctx, FORWARD_X, FORWARD_Y, KEY_SIZE, KEY_SIZE, "W", forward, opacity);
		drawCell(ctx, LEFT_X, MIDDLE_ROW_Y, KEY_SIZE, KEY_SIZE, "A", left, opacity);
		drawCell(ctx, BACK_X, MIDDLE_ROW_Y, KEY_SIZE, KEY_SIZE, "S", back, opacity);
		drawCell(ctx, RIGHT_X, MIDDLE_ROW_Y, KEY_SIZE, KEY_SIZE, "D", right, opacity);
		drawCell(ctx, LEFT_BUTTON_X, BUTTON_ROW_Y, BAR_WIDTH, BAR_HEIGHT, "LMB", attack, opacity);
		drawCell(ctx, RIGHT_BUTTON_X, BUTTON_ROW_Y, BAR_WIDTH, BAR_HEIGHT, "RMB", use, opacity);
	}

	/** One key cell: rounded block, outline, centered caption. */
	private void drawCell(HudCtx ctx, int x, int y, int width, int height, String label, boolean active, float opacity) {
		int background = active ? PurpleTheme.ACCENT : PurpleTheme.CARD; // pressed : idle
		ctx.roundRect(x, y, width, height, CELL_RADIUS, PurpleTheme.withOpacity(background, opacity));
		ctx.outline(x, y, width, height, PurpleTheme.withOpacity(PurpleTheme.CARD_BORDER, opacity)); // frame is always on
		int labelColor = active ? PurpleTheme.WHITE : PurpleTheme.TEXT; // pressed : idle
		// Integer centering: a 7px-wide letter in a 15px key starts 4px in. A caption wider than
		// its cell gets a negative offset and spills left.
		int labelX = x + (width - ctx.textWidth(label)) / 2;
		// Vertical centering uses the font height, so a 9px font in a 15px key starts 3px down.
		int labelY = y + (height - ctx.fontHeight()) / 2;
		ctx.text(label, labelX, labelY, PurpleTheme.withOpacity(labelColor, opacity), true);
	}

	@Override
	public int width(HudCtx ctx, PlatformHooks hooks) {
		return WIDGET_WIDTH;
	}

	@Override
	public int height(HudCtx ctx, PlatformHooks hooks) {
		return WIDGET_HEIGHT;
	}
}
