package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.platform.model.ArmorSlot;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.theme.PurpleTheme;

import java.util.List;

/** Armor bar: a row of up to four worn pieces. <p>Each present piece shows its durability count below the item: green above half, amber above a quarter, red at or below a quarter. Pieces with no max durability show no number. <p>The whole row hides when nothing is worn. */
public final class ArmorHudModule extends Module {
	private static final int SLOT_COUNT = 4;
	private static final int SLOT_WIDTH = 28; // cell width per piece
	private static final int DURABILITY_Y = 17; // just below the 16px item
	private static final int WIDGET_HEIGHT = 26;
	private static final float FRACTION_OK = 0.5f;
	private static final float FRACTION_WARNING = 0.25f;

	public ArmorHudModule() {
		super("armor", ModuleCategory.PLAYER, RenderKind.ITEM);
		anchor.anchor = Anchor.BOTTOM_CENTER;
		anchor.offsetX = -6;
		anchor.offsetY = -48;
	}

	@Override public boolean defaultEnabled() { return false; }

	@Override public boolean cardBackground() { return true; }

	/** True when any worn slot holds a piece. */
	private boolean hasArmor(PlatformHooks hooks) {
		if (!hooks.playerPresent()) {
			return false;
		}
		List<ArmorSlot> slots = hooks.getArmor();
		if (slots == null) {
			return false;
		}
		for (ArmorSlot slot : slots) {
			if (slot != null && slot.present) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void render(HudCtx ctx, PlatformHooks hooks) {
		if (!hooks.playerPresent()) {
			return;
		}
		List<ArmorSlot> slots = hooks.getArmor();
		if (slots == null) {
			return;
		}
		float opacity = anchor.opacity;
		// Only the first four slots are drawn. A longer list is cut short, and a shorter one draws
		// fewer cells.
		int count = Math.min(SLOT_COUNT, slots.size());
		for (int i = 0; i < count; i++) {
			ArmorSlot slot = slots.get(i);
			if (slot == null || !slot.present) {
				continue;
			}
			// The cell follows the slot index, not a running count. Slot 2 always sits at x = 56,
			// so an empty earlier slot leaves a gap instead of shifting pieces left.
			int cellX = i * SLOT_WIDTH;
			// (28 - 16) / 2 = 6 centres the 16px item in its 28px cell.
			ctx.item(slot.stackHandle, cellX + (SLOT_WIDTH - 16) / 2, 0);
			// A max durability of zero or below means the piece shows no number.
			if (slot.maxDurability > 0) {
				String reading = String.valueOf(slot.durability);
				int textX = cellX + (SLOT_WIDTH - ctx.textWidth(reading)) / 2;
				int color = durabilityColor(slot.durabilityFraction());
				ctx.text(reading, textX, DURABILITY_Y, PurpleTheme.withOpacity(color, opacity), true);
			}
		}
	}

	private int durabilityColor(float fraction) {
		// The comparisons are strict, so exactly half shows amber and exactly a quarter shows red.
		if (fraction > FRACTION_OK) {
			return PurpleTheme.OK; // green
		}
		if (fraction > FRACTION_WARNING) {
			return PurpleTheme.WARNING; // amber
		}
		return PurpleTheme.ERROR; // red
	}

	@Override
	public int width(HudCtx ctx, PlatformHooks hooks) {
		// The width is always the full four cells (112) while anything is worn. With nothing worn,
		// the widget collapses to 1 by 1.
		return hasArmor(hooks) ? SLOT_WIDTH * SLOT_COUNT : 1;
	}

	@Override
	public int height(HudCtx ctx, PlatformHooks hooks) {
		return hasArmor(hooks) ? WIDGET_HEIGHT : 1;
	}
}
