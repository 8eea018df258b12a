/*
 * Draws up to four armor pieces in a row of 28-unit slots. Each piece shows its item icon and, if
 * it has durability, the remaining durability number centred beneath it and coloured by how much
 * is left. The slot list is read from PlatformHooks.getArmor on every call. width and height
 * report a 112x26 box only while at least one piece is present, and 1x1 otherwise, which
 * HudManager treats as too small for a card.
 */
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

/** Equipped armor + per-piece durability, read through {@link PlatformHooks#getArmor()}. */
public final class ArmorHudModule extends Module {

    private static final int SLOT_COUNT = 4;
    private static final int SLOT_WIDTH = 28;
    private static final int DURABILITY_Y = 17;
    private static final int WIDGET_HEIGHT = 26;
    private static final float FRACTION_OK = 0.5F;
    private static final float FRACTION_WARNING = 0.25F;

    public ArmorHudModule() {
        super("armor", ModuleCategory.PLAYER, RenderKind.ITEM);
        // Defaults to bottom centre, shifted 6 left and 48 up.
        anchor.anchor = Anchor.BOTTOM_CENTER;
        anchor.offsetX = -6;
        anchor.offsetY = -48;
    }

    @Override public boolean defaultEnabled() { return false; }

    @Override public boolean cardBackground() { return true; }

    private boolean hasArmor(PlatformHooks h) {
        if (!h.playerPresent()) return false;
        List<ArmorSlot> slots = h.getArmor();
        if (slots == null) return false;
        // Null entries and empty slots are skipped, and a single present piece is enough to make
        // the widget visible.
        for (ArmorSlot s : slots) if (s != null && s.present) return true;
        return false;
    }

    @Override
    public void render(HudCtx ctx, PlatformHooks h) {
        if (!h.playerPresent()) return;
        List<ArmorSlot> slots = h.getArmor();
        if (slots == null) return;
        float op = anchor.opacity;
        // x follows the list index, so an empty slot leaves a gap instead of shifting later pieces
        // left. Entries past the fourth are ignored.
        int n = Math.min(SLOT_COUNT, slots.size());
        for (int i = 0; i < n; i++) {
            ArmorSlot s = slots.get(i);
            if (s == null || !s.present) continue;
            int x = i * SLOT_WIDTH;
            ctx.item(s.stackHandle, x + 6, 0);
            // Pieces with a maxDurability of zero or less get only the icon, with no number.
            if (s.maxDurability > 0) {
                String dur = String.valueOf(s.durability);
                // Centres the text inside its slot: a text width of 12 gives tx = x + (28 - 12) /
                // 2 = x + 8.
                int tx = x + (SLOT_WIDTH - ctx.textWidth(dur)) / 2;
                int color = durabilityColor(s.durabilityFraction());
                ctx.text(dur, tx, DURABILITY_Y, PurpleTheme.withOpacity(color, op), true);
            }
        }
    }

    private int durabilityColor(float fraction) {
        // The thresholds are strict, so a fraction of exactly 0.5 shows WARNING and exactly 0.25
        // shows ERROR.
        if (fraction > FRACTION_OK)      return PurpleTheme.OK;
        if (fraction > FRACTION_WARNING) return PurpleTheme.WARNING;
        return PurpleTheme.ERROR;
    }

    @Override
    public int width(HudCtx ctx, PlatformHooks h)  { return hasArmor(h) ? SLOT_COUNT * SLOT_WIDTH : 1; }

    @Override
    public int height(HudCtx ctx, PlatformHooks h) { return hasArmor(h) ? WIDGET_HEIGHT : 1; }
}
