/*
 * Runs the in-game HUD layout editor as a UiView. Each render pass draws every enabled HUD-drawing
 * module over a scrim and grid, records its on-screen box in bounds, and lays out the toolbar and
 * context-panel button rectangles. The mouse handlers hit-test against the rectangles from the
 * most recent frame, so render has to run before input means anything. Pressing a module selects
 * it and snapshots its offsets and box. Drags rewrite the anchor offsets from that snapshot, and
 * release moves the module to the nearest anchor while keeping its screen position. Scale, opacity
 * and offset edits write straight into the module's anchor fields, and both the back button and
 * closing the screen save the config.
 */
package com.misanex.overlay.core.ui;

import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.hud.HudManager;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.platform.Platform;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.theme.PurpleTheme;

import java.util.LinkedHashMap;
import java.util.Map;

/** HUD editor: drag modules anywhere (on release the nearest anchor is picked),
 *  the snap toggle snaps drags to a grid, scroll-wheel or the context panel
 *  resizes, arrows nudge. All positions go through {@link
 *  com.misanex.overlay.core.hud.HudManager}'s anchor/offset/scale model
 *  so what you see here is exactly what renders in-game. */
public final class EditorView implements UiView {

    private static final int GRID_STEP = 8;
    /**
     * Every fifth grid line is drawn in the major colour, because 40 is five steps of 8.
     */
    private static final int GRID_MAJOR = 40;
    private static final int GRID_MINOR_COLOR = 0x0AFFFFFF;
    private static final int GRID_MAJOR_COLOR = 0x16FFFFFF;
    private static final int EDITOR_SCRIM = 0x90101013;

    private static final int PANEL_W = 128;
    private static final int PANEL_H = 66;

    /**
     * These are GLFW key codes, compared against the glfwKey passed to keyPressed.
     */
    private static final int KEY_RIGHT = 262;
    private static final int KEY_LEFT = 263;
    private static final int KEY_DOWN = 264;
    private static final int KEY_UP = 265;

    private final OverlayEngine engine;
    private final ViewHost host;

    /**
     * Screen boxes {x, y, width, height} from the last render, kept in registry order. moduleAt
     * relies on that order to pick the module drawn last.
     */
    private final Map<Module, int[]> bounds = new LinkedHashMap<>();

    private Module selected;
    private boolean snap = true;

    /**
     * The press snapshot below is taken once in mouseClicked. Each drag computes the new position
     * from it rather than adding increments, so rounding does not build up across drag events.
     */
    private boolean dragging;
    private double pressX;
    private double pressY;
    private int origOffsetX;
    private int origOffsetY;
    private int[] origBounds;
    /**
     * Starts equal to the pressed box, so a click without any drag still re-anchors at the
     * unchanged position on release.
     */
    private int lastBoundsX;
    private int lastBoundsY;

    private int screenW;
    private int screenH;

    private int[] backBtn;
    private int[] snapBtn;

    /**
     * Context-panel hit rectangles, set only while a selected module is visible and nulled
     * otherwise.
     */
    private int[] pPanelRect;
    private int[] pScaleMinus;
    private int[] pScalePlus;
    private int[] pOpacityMinus;
    private int[] pOpacityPlus;
    private int[] pResetBtn;

    public EditorView(OverlayEngine engine, ViewHost host) {
        this.engine = engine;
        this.host = host;
    }

    private PlatformHooks hooks() {
        return Platform.get();
    }

    private String tr(String key, String fallback) {
        return hooks().translate(key, fallback);
    }

    @Override
    public void render(HudCtx ctx) {
        PlatformHooks hooks = hooks();
        HudManager hud = engine.hudManager();
        screenW = ctx.screenWidth();
        screenH = ctx.screenHeight();

        ctx.rect(0, 0, screenW, screenH, EDITOR_SCRIM);
        drawGrid(ctx);

        // Rebuilt every frame, so disabled or hidden modules drop out of hit-testing immediately.
        bounds.clear();
        for (Module module : engine.registry().all()) {
            if (!module.enabled || !module.drawsInHud()) {
                continue;
            }
            hud.renderModule(ctx, hooks, module);
            int[] b = hud.boundsOf(ctx, hooks, module);
            bounds.put(module, b);
            int outlineColor = (module == selected) ? PurpleTheme.ACCENT : PurpleTheme.ACCENT_TRANSLUCENT;
            // The outline is drawn one pixel outside the box on every side, hence the -1 offset
            // and +2 size.
            ctx.outline(b[0] - 1, b[1] - 1, b[2] + 2, b[3] + 2, outlineColor);
        }

        ctx.textCentered(tr("purpleoverlay.editor.title", "HUD EDITOR"), screenW / 2, 8, PurpleTheme.ACCENT, true);
        ctx.textCentered(tr("purpleoverlay.editor.hints", "Drag to move · Scroll to scale · Arrows to nudge · Esc to save"),
                screenW / 2, 20, PurpleTheme.TEXT_MUTED, false);

        double mx = ctx.mouseX();
        double my = ctx.mouseY();

        String backLabel = "< " + tr("purpleoverlay.menu.hint_menu", "Menu");
        backBtn = new int[]{6, 6, Math.max(44, ctx.textWidth(backLabel) + 12), 14};
        UiKit.button(ctx, backBtn, backLabel, false, UiKit.in(mx, my, backBtn));

        String snapLabel = tr("purpleoverlay.editor.snap", "Snap") + ": "
                + (snap ? tr("purpleoverlay.editor.on", "On") : tr("purpleoverlay.editor.off", "Off"));
        int snapW = Math.max(52, ctx.textWidth(snapLabel) + 12);
        snapBtn = new int[]{screenW - 6 - snapW, 6, snapW, 14};
        UiKit.button(ctx, snapBtn, snapLabel, snap, UiKit.in(mx, my, snapBtn));

        // The selection can outlive its module's visibility, for example after it is disabled. In
        // that case no panel is drawn and its buttons stop being clickable.
        if (selected != null && bounds.containsKey(selected)) {
            renderContextPanel(ctx, mx, my, bounds.get(selected));
        } else {
            pPanelRect = null;
            pScaleMinus = null;
            pScalePlus = null;
            pOpacityMinus = null;
            pOpacityPlus = null;
            pResetBtn = null;
        }
    }

    private void drawGrid(HudCtx ctx) {
        // Uses <= so a line is also drawn on the right and bottom edges when the screen size is a
        // multiple of 8.
        for (int x = 0; x <= screenW; x += GRID_STEP) {
            ctx.rect(x, 0, 1, screenH, (x % GRID_MAJOR == 0) ? GRID_MAJOR_COLOR : GRID_MINOR_COLOR);
        }
        for (int y = 0; y <= screenH; y += GRID_STEP) {
            ctx.rect(0, y, screenW, 1, (y % GRID_MAJOR == 0) ? GRID_MAJOR_COLOR : GRID_MINOR_COLOR);
        }
    }

    private void renderContextPanel(HudCtx ctx, double mx, double my, int[] b) {
        // The panel prefers the right side of the module and flips to the left if it would
        // overflow. For example, with screenW 300 and a box at x 200, width 60, bx is 266, and
        // 266+128 > 298, so bx becomes 200-128-6 = 66.
        int bx = b[0] + b[2] + 6;
        if (bx + PANEL_W > screenW - 2) {
            bx = b[0] - PANEL_W - 6;
        }
        // Math.max keeps the clamp range valid on screens narrower than the panel, where the upper
        // bound would otherwise fall below 2.
        bx = UiKit.clamp(bx, 2, Math.max(2, screenW - PANEL_W - 2));
        // The minimum of 24 keeps the panel below the title and hint lines drawn at y 8 and 20.
        int by = UiKit.clamp(b[1], 24, Math.max(24, screenH - PANEL_H - 2));
        pPanelRect = new int[]{bx, by, PANEL_W, PANEL_H};

        ctx.roundRect(bx, by, PANEL_W, PANEL_H, 4, PurpleTheme.PANEL);
        ctx.roundOutline(bx, by, PANEL_W, PANEL_H, 4, PurpleTheme.CARD_BORDER);

        ctx.text(selected.displayName(), bx + 6, by + 5, PurpleTheme.ACCENT, true);

        int rowY = by + 18;
        ctx.text(tr("purpleoverlay.menu.scale", "Scale"), bx + 6, rowY + 1, PurpleTheme.TEXT_MUTED, false);
        pScaleMinus = new int[]{bx + PANEL_W - 58, rowY, 11, 11};
        pScalePlus = new int[]{bx + PANEL_W - 17, rowY, 11, 11};
        UiKit.button(ctx, pScaleMinus, "-", false, UiKit.in(mx, my, pScaleMinus));
        UiKit.button(ctx, pScalePlus, "+", false, UiKit.in(mx, my, pScalePlus));
        ctx.textCentered(percent(selected.anchor.scale), bx + PANEL_W - 32, rowY + 2, PurpleTheme.TEXT, false);

        rowY = by + 32;
        ctx.text(tr("purpleoverlay.menu.opacity", "Opacity"), bx + 6, rowY + 1, PurpleTheme.TEXT_MUTED, false);
        pOpacityMinus = new int[]{bx + PANEL_W - 58, rowY, 11, 11};
        pOpacityPlus = new int[]{bx + PANEL_W - 17, rowY, 11, 11};
        UiKit.button(ctx, pOpacityMinus, "-", false, UiKit.in(mx, my, pOpacityMinus));
        UiKit.button(ctx, pOpacityPlus, "+", false, UiKit.in(mx, my, pOpacityPlus));
        ctx.textCentered(percent(selected.anchor.opacity), bx + PANEL_W - 32, rowY + 2, PurpleTheme.TEXT, false);

        pResetBtn = new int[]{bx + 6, by + PANEL_H - 17, PANEL_W - 12, 13};
        UiKit.button(ctx, pResetBtn, tr("purpleoverlay.menu.reset", "Reset"), false, UiKit.in(mx, my, pResetBtn));
    }

    private static String percent(float value) {
        // For example, a scale of 1.05 becomes 105 after rounding and displays as "105%".
        return Math.round(value * 100f) + "%";
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Panel buttons are tested first so they win over any module box lying underneath the
        // panel. A click elsewhere on the panel is consumed so it does not deselect.
        if (selected != null) {
            if (UiKit.in(mouseX, mouseY, pScaleMinus)) { adjustScale(selected, -0.05f); return true; }
            if (UiKit.in(mouseX, mouseY, pScalePlus)) { adjustScale(selected, 0.05f); return true; }
            if (UiKit.in(mouseX, mouseY, pOpacityMinus)) {
                // Opacity moves in 0.1 steps on the 0.05 grid and cannot go below 0.1. For
                // example, 0.15 - 0.1 = 0.05, which clamps to 0.1.
                selected.anchor.opacity = UiKit.clamp(snapValue(selected.anchor.opacity - 0.1f), 0.1f, 1f); return true;
            }
            if (UiKit.in(mouseX, mouseY, pOpacityPlus)) {
                selected.anchor.opacity = UiKit.clamp(snapValue(selected.anchor.opacity + 0.1f), 0.1f, 1f); return true;
            }
            if (UiKit.in(mouseX, mouseY, pResetBtn)) { selected.resetAnchor(); return true; }
            if (UiKit.in(mouseX, mouseY, pPanelRect)) { return true; }
        }

        // Saves before switching back to the menu view.
        if (UiKit.in(mouseX, mouseY, backBtn)) {
            engine.saveConfig();
            host.openMenu();
            return true;
        }
        if (UiKit.in(mouseX, mouseY, snapBtn)) { snap = !snap; return true; }

        Module hit = moduleAt(mouseX, mouseY);
        if (hit != null) {
            selected = hit;
            dragging = true;
            pressX = mouseX;
            pressY = mouseY;
            origOffsetX = hit.anchor.offsetX;
            origOffsetY = hit.anchor.offsetY;
            // Cloned so the snapshot stays fixed while render replaces the array in bounds every
            // frame.
            origBounds = bounds.get(hit).clone();
            lastBoundsX = origBounds[0];
            lastBoundsY = origBounds[1];
            return true;
        }
        selected = null;
        return true; // clicks anywhere else are swallowed while editing
    }

    private Module moduleAt(double mx, double my) {
        Module hit = null;
        for (Map.Entry<Module, int[]> e : bounds.entrySet()) {
            int[] b = e.getValue();
            // Hit area is padded by 2 pixels on every side. Later matches overwrite earlier ones,
            // so overlapping boxes resolve to the one rendered last, which is on top.
            if (mx >= b[0] - 2 && mx <= b[0] + b[2] + 2 && my >= b[1] - 2 && my <= b[1] + b[3] + 2) {
                hit = e.getKey();
            }
        }
        return hit;
    }

    private void adjustScale(Module module, float delta) {
        // A non-positive stored scale is treated as 1.0 here and in the drag and re-anchor maths,
        // which avoids dividing by zero.
        float scale = module.anchor.scale <= 0 ? 1.0f : module.anchor.scale;
        module.anchor.scale = UiKit.clamp(snapValue(scale + delta), 0.5f, 2.0f);
    }

    private static float snapValue(float value) {
        // Rounds to the nearest 0.05; 1.049 becomes 20.98, then 21, then 1.05.
        // This stops float drift from repeated 0.05 steps.
        return Math.round(value * 20f) / 20f;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!dragging || selected == null || origBounds == null) {
            return false;
        }
        float scale = selected.anchor.scale <= 0 ? 1.0f : selected.anchor.scale;
        double dx = mouseX - pressX;
        double dy = mouseY - pressY;
        // Positions are absolute from the press point, so the box follows the cursor with a fixed
        // grab offset.
        int newX = (int) Math.round(origBounds[0] + dx);
        int newY = (int) Math.round(origBounds[1] + dy);

        if (snap) {
            // Snapping applies to the box's top-left corner on screen, not to the drag distance.
            // For example, newX 13 gives 13/8 = 1.625, which rounds to 2, so newX becomes 16.
            newX = Math.round((float) newX / GRID_STEP) * GRID_STEP;
            newY = Math.round((float) newY / GRID_STEP) * GRID_STEP;
        }
        // Offsets are stored in unscaled units, so the screen delta is divided by scale. At scale
        // 2, a 10-pixel drag adds 5 to offsetX.
        selected.anchor.offsetX = origOffsetX + Math.round((newX - origBounds[0]) / scale);
        selected.anchor.offsetY = origOffsetY + Math.round((newY - origBounds[1]) / scale);

        lastBoundsX = newX;
        lastBoundsY = newY;
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Only a release that ends a press on a module re-anchors. Any other release just clears
        // the drag flag and is not consumed.
        if (dragging && selected != null && origBounds != null) {
            dragging = false;
            reAnchor(selected);
            return true;
        }
        dragging = false;
        return false;
    }

    /** Picks the anchor nearest the module's final on-screen center,
     *  re-deriving offsets so the module doesn't visibly jump when you
     *  release the drag. */
    private void reAnchor(Module module) {
        float scale = module.anchor.scale <= 0 ? 1.0f : module.anchor.scale;
        // Width and height come from the press-time box, since dragging moves the module without
        // resizing it.
        int w = origBounds[2];
        int h = origBounds[3];
        float centerX = lastBoundsX + w / 2.0f;
        float centerY = lastBoundsY + h / 2.0f;

        Anchor best = module.anchor.anchor;
        float bestDist = Float.MAX_VALUE;
        for (Anchor candidate : Anchor.values()) {
            float ax = candidate.xFactor() * screenW;
            float ay = candidate.yFactor() * screenH;
            // Compares squared distances, which avoids a square root without changing which anchor
            // is nearest. Ties keep the earlier value of Anchor.values().
            float dist = (ax - centerX) * (ax - centerX) + (ay - centerY) * (ay - centerY);
            if (dist < bestDist) {
                bestDist = dist;
                best = candidate;
            }
        }

        int scaledScreenW = Math.round(screenW / scale);
        int scaledScreenH = Math.round(screenH / scale);
        int scaledW = Math.round(w / scale);
        int scaledH = Math.round(h / scale);
        // Base position is computed in the unscaled space the offsets live in. For example, with
        // an xFactor of 0.5, screenW 400, scale 2 and w 60: 100 - 15 gives baseX 85, and
        // lastBoundsX 170 maps to 85, so offsetX is 0.
        int baseX = Math.round(best.xFactor() * scaledScreenW) - Math.round(best.xFactor() * scaledW);
        int baseY = Math.round(best.yFactor() * scaledScreenH) - Math.round(best.yFactor() * scaledH);

        module.anchor.anchor = best;
        module.anchor.offsetX = Math.round(lastBoundsX / scale) - baseX;
        module.anchor.offsetY = Math.round(lastBoundsY / scale) - baseY;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        // A hovered module is scaled in preference to the selection. Only the sign of amount
        // matters, so each scroll event changes scale by exactly 0.05.
        Module target = moduleAt(mouseX, mouseY);
        if (target == null) {
            target = selected;
        }
        if (target != null && amount != 0) {
            adjustScale(target, amount > 0 ? 0.05f : -0.05f);
            return true;
        }
        return false;
    }

    @Override
    public boolean keyPressed(int glfwKey, int modifiers) {
        if (selected != null) {
            // A nudge of one offset unit moves the module by scale pixels on screen. Arrow keys
            // are consumed only while a module is selected.
            if (glfwKey == KEY_LEFT) { selected.anchor.offsetX -= 1; return true; }
            if (glfwKey == KEY_RIGHT) { selected.anchor.offsetX += 1; return true; }
            if (glfwKey == KEY_UP) { selected.anchor.offsetY -= 1; return true; }
            if (glfwKey == KEY_DOWN) { selected.anchor.offsetY += 1; return true; }
        }
        // Pressing either the menu key or the editor key closes the editor, and saving happens in
        // onClose.
        if (glfwKey == engine.menuKeyCode() || glfwKey == engine.editorKeyCode()) {
            host.closeScreen();
            return true;
        }
        return false;
    }

    @Override
    public boolean charTyped(char chr) {
        return false;
    }

    @Override
    public void onClose() {
        // Called before saving the config.
        engine.swallowKeybinds();
        engine.saveConfig();
    }
}
