/*
 * Base class for HUD features. HudManager reads the public enabled, background and anchor fields,
 * then calls width, height and render. The defaults are a 40-wide box as tall as the font plus 4,
 * and a card behind TEXT modules only. captureDefaults snapshots the anchor once so resetAnchor
 * can restore it later. Until that snapshot exists, defaultAnchor returns a copy of the live
 * anchor, so resetAnchor changes nothing.
 */
package com.misanex.overlay.core.module;

import com.misanex.overlay.core.hud.AnchorModel;
import com.misanex.overlay.core.input.KeybindHandle;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;

/**
 * A HUD feature. Modules read everything through {@link PlatformHooks} and draw through
 * {@link HudCtx}.
 */
public abstract class Module {

    private final String id;
    private final ModuleCategory category;
    private final RenderKind renderKind;

    /** Mutable state owned by the module; read by the HUD manager when rendering. */
    public boolean enabled;
    public boolean background = true;
    /**
     * final, so any holder of this reference keeps seeing the live placement. resetAnchor edits
     * its fields in place rather than replacing it.
     */
    public final AnchorModel anchor = new AnchorModel();

    private AnchorModel defaultAnchor;

    protected Module(String id, ModuleCategory category, RenderKind renderKind) {
        this.id = id;
        this.category = category;
        this.renderKind = renderKind;
    }

    public final void captureDefaults() {
        // Only the first call takes a snapshot; later calls are ignored even if the anchor has
        // changed since.
        if (defaultAnchor == null) defaultAnchor = anchor.copy();
    }

    public final AnchorModel defaultAnchor() {
        return defaultAnchor != null ? defaultAnchor : anchor.copy();
    }

    public final void resetAnchor() {
        // Copies each field into the existing anchor instead of reassigning it, because the field
        // is final.
        AnchorModel d = defaultAnchor();
        anchor.anchor = d.anchor;
        anchor.offsetX = d.offsetX;
        anchor.offsetY = d.offsetY;
        anchor.scale = d.scale;
        anchor.opacity = d.opacity;
    }

    /**
     * Subclasses override this to get a card for other kinds; ArmorHudModule does so for ITEM.
     */
    public boolean cardBackground() { return renderKind == RenderKind.TEXT; }

    // ---- Identity ----

    public final String id() { return id; }

    public final ModuleCategory category() { return category; }

    public final RenderKind renderKind() { return renderKind; }

    public String displayName() { return defaultDisplayName(); }

    public String description() { return ""; }

    public boolean defaultEnabled() { return false; }

    // ---- Keybind contract ----

    public Integer keyBindDefault() { return null; }

    public String keyBindTranslationKey() { return null; }

    /**
     * HudManager checks this before rendering; a module can override it to skip drawing without
     * changing its render kind.
     */
    public boolean drawsInHud() { return renderKind != RenderKind.NONE; }

    // ---- Lifecycle ----

    public void onEnable(PlatformHooks h) {}

    public void onDisable(PlatformHooks h) {}

    public void tick(PlatformHooks h) {}

    public void onKeyTick(KeybindHandle bind, PlatformHooks h) {}

    public void onMouseButton(int button, boolean down, PlatformHooks h) {}

    // ---- Render ----

    /** Draw the module's widget at its anchor. */
    public void render(HudCtx ctx, PlatformHooks h) {}

    /**
     * A fallback for subclasses that do not measure themselves. Those here return 1 when hidden so
     * HudManager skips the card.
     */
    public int width(HudCtx ctx, PlatformHooks h) { return 40; }

    public int height(HudCtx ctx, PlatformHooks h) { return ctx.fontHeight() + 4; }

    /**
     * Title-cases the id: "day_counter" or "day-counter" becomes "Day Counter". Spaces are kept as
     * they are and do not trigger uppercasing.
     */
    private String defaultDisplayName() {
        StringBuilder sb = new StringBuilder();
        boolean up = true;
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            if (c == '_' || c == '-') { sb.append(' '); up = true; }
            else if (up) { sb.append(Character.toUpperCase(c)); up = false; }
            else sb.append(c);
        }
        return sb.toString();
    }
}
