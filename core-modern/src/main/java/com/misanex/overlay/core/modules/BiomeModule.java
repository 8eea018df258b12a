/*
 * Shows the platform's biome name as a label/value pill at the bottom left, converted to title
 * case. When there is no player or the name is null or empty, render draws nothing and the size is
 * 1x1. value reformats the name on every call, so one frame formats it several times.
 */
package com.misanex.overlay.core.modules;

import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.module.RenderKind;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.render.HudWidgets;

/** Current biome name; hidden when the biome is unknown. */
public final class BiomeModule extends Module {

    private static final String LABEL = "Biome";

    public BiomeModule() {
        super("biome", ModuleCategory.WORLD, RenderKind.TEXT);
        anchor.anchor = Anchor.BOTTOM_LEFT;
        anchor.offsetX = 3;
        anchor.offsetY = -20;
    }

    private String value(PlatformHooks h) {
        String raw = h.getBiomeName();
        // A null or empty name becomes "", which visible treats as hidden.
        if (raw == null || raw.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        boolean up = true;
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            // Each underscore or space becomes one space and uppercases the next character, so
            // "dark_forest" becomes "Dark Forest" and "a__b" becomes "A  B". Other characters are
            // kept as they are, so "DARK" stays "DARK".
            if (c == '_' || c == ' ') { sb.append(' '); up = true; }
            else if (up) { sb.append(Character.toUpperCase(c)); up = false; }
            else sb.append(c);
        }
        return sb.toString();
    }

    private boolean visible(PlatformHooks h) { return h.playerPresent() && !value(h).isEmpty(); }

    @Override
    public void render(HudCtx ctx, PlatformHooks h) {
        if (!visible(h)) return;
        HudWidgets.drawLabelValue(ctx, LABEL, value(h), anchor.opacity);
    }

    @Override public int width(HudCtx ctx, PlatformHooks h) {
        return !visible(h) ? 1 : HudWidgets.labelValueWidth(ctx, LABEL, value(h));
    }

    @Override public int height(HudCtx ctx, PlatformHooks h) {
        return !visible(h) ? 1 : HudWidgets.pillHeight(ctx);
    }
}
