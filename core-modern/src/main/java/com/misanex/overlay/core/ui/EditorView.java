/*
 * Lets the user move, scale and fade HUD modules on a full-screen editing layer. render draws the
 * scrim, the grid and each enabled module, then records every module's screen bounds and every
 * button rectangle in fields; the input methods hit-test against those rectangles, so input always
 * follows the most recently rendered frame. Pressing on a module selects it and starts a drag that
 * rewrites its anchor offsets from the cursor movement, and releasing calls reAnchor to switch to
 * the nearest anchor point. The +/- panel buttons, scrolling and the arrow keys change the
 * selected module's anchor fields directly, and leaving through the back button or onClose saves
 * the config.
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

/**
 * The Edit HUD view: drag every enabled module, scroll to scale it, arrow keys nudge, a snap toggle,
 * and the selected module's Scale / Opacity / Reset live in a floating panel that follows it. On drop
 * the module is re-anchored to the nearest anchor point.
 */
public final class EditorView implements UiView {
    /**
     * GRID_STEP is both the spacing of the drawn grid and the snap step in mouseDragged; every
     * fifth line (40 / 8) uses the major colour.
     */
    private static final int GRID_STEP = 8;
    private static final int GRID_MAJOR = 40;
    private static final int GRID_MINOR_COLOR = 0x0AFFFFFF;
    private static final int GRID_MAJOR_COLOR = 0x16FFFFFF;
    private static final int EDITOR_SCRIM = 0x90101013;
    /**
     * renderContextPanel places its rows and buttons at fixed offsets inside this size, so
     * changing it moves controls relative to the panel edges.
     */
    private static final int PANEL_W = 128;
    private static final int PANEL_H = 66;

    // GLFW arrow key codes used for nudging.
    private static final int KEY_RIGHT = 262;
    private static final int KEY_LEFT = 263;
    private static final int KEY_DOWN = 264;
    private static final int KEY_UP = 265;

    private final OverlayEngine engine;
    private final ViewHost host;

    /**
     * Rebuilt on every render in registry order, which is also draw order; moduleAt relies on this
     * order to prefer the module drawn last. Values are {x, y, w, h} in screen pixels.
     */
    private final Map<Module, int[]> bounds = new LinkedHashMap<>();
    /**
     * May still refer to a module that was not drawn this frame (for example one that was
     * disabled); render then hides the panel instead of clearing this.
     */
    private Module selected;
    /**
     * Affects only drag positions; scale and opacity steps always go through snapValue whatever
     * this flag is.
     */
    private boolean snap = true;

    // drag state
    private boolean dragging;
    /**
     * The drag is computed from the total movement since the press, not from the incremental
     * dragX/dragY, so rounding errors do not build up over many events.
     */
    private double pressX;
    private double pressY;
    private int origOffsetX;
    private int origOffsetY;
    /**
     * Null until the first press on a module, which lets mouseDragged and mouseReleased ignore
     * drags that never started; reAnchor reads its width and height.
     */
    private int[] origBounds;
    /**
     * The last screen top-left written by mouseDragged; if no drag events arrive, it stays at the
     * press position, so a click without movement re-anchors the module in place.
     */
    private int lastBoundsX;
    private int lastBoundsY;

    // layout (captured during render; used for both drawing and input hit-testing)
    private int screenW;
    private int screenH;
    /**
     * Every rectangle is null until render first sets it, and UiKit.in returns false for null, so
     * clicks made before the first frame fall through to module hit-testing.
     */
    private int[] backBtn;
    private int[] snapBtn;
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

        // 1) scrim + background grid
        ctx.rect(0, 0, screenW, screenH, EDITOR_SCRIM);
        drawGrid(ctx);

        // 2) modules, their bounds and the selection outline
        bounds.clear();
        for (Module m : engine.registry().all()) {
            if (!m.enabled || !m.drawsInHud()) {
                continue;
            }
            hud.renderModule(ctx, hooks, m);
            int[] b = hud.boundsOf(ctx, hooks, m);
            bounds.put(m, b);
            int outline = m == selected ? PurpleTheme.ACCENT : PurpleTheme.ACCENT_TRANSLUCENT;
            // The outline grows the bounds by 1px on each side so it sits just outside the module.
            ctx.outline(b[0] - 1, b[1] - 1, b[2] + 2, b[3] + 2, outline);
        }

        // 3) chrome: hint text + buttons
        ctx.textCentered(tr("purpleoverlay.editor.title", "HUD EDITOR"), screenW / 2, 8, PurpleTheme.ACCENT, true);
        ctx.textCentered(tr("purpleoverlay.editor.hints",
                        "Drag to move \u00b7 Scroll to scale \u00b7 Arrows to nudge \u00b7 Esc to save"),
                screenW / 2, 20, PurpleTheme.TEXT_MUTED, false);

        double mx = ctx.mouseX();
        double my = ctx.mouseY();
        String backLabel = "< " + tr("purpleoverlay.menu.hint_menu", "Menu");
        // The width is the label width plus 12px padding, but never below 44px.
        backBtn = new int[]{6, 6, Math.max(44, ctx.textWidth(backLabel) + 12), 14};
        UiKit.button(ctx, backBtn, backLabel, false, UiKit.in(mx, my, backBtn));

        String snapLabel = tr("purpleoverlay.editor.snap", "Snap") + ": "
                + (snap ? tr("purpleoverlay.editor.on", "On") : tr("purpleoverlay.editor.off", "Off"));
        int snapW = Math.max(52, ctx.textWidth(snapLabel) + 12);
        // Right-aligned so the button sits 6px from the right edge.
        snapBtn = new int[]{screenW - 6 - snapW, 6, snapW, 14};
        UiKit.button(ctx, snapBtn, snapLabel, snap, UiKit.in(mx, my, snapBtn));

        // 4) floating context panel for the selected module
        if (selected != null && bounds.containsKey(selected)) {
            renderContextPanel(ctx, mx, my, bounds.get(selected));
        } else {
            pPanelRect = null;
            pScaleMinus = pScalePlus = null;
            pOpacityMinus = pOpacityPlus = null;
            pResetBtn = null;
        }
    }

    /**
     * Lines fall on every multiple of 8 up to and including the screen edge; x = 40 or 80 get the
     * major colour, x = 48 the minor one.
     */
    private void drawGrid(HudCtx ctx) {
        for (int x = 0; x <= screenW; x += GRID_STEP) {
            ctx.rect(x, 0, 1, screenH, (x % GRID_MAJOR == 0) ? GRID_MAJOR_COLOR : GRID_MINOR_COLOR);
        }
        for (int y = 0; y <= screenH; y += GRID_STEP) {
            ctx.rect(0, y, screenW, 1, (y % GRID_MAJOR == 0) ? GRID_MAJOR_COLOR : GRID_MINOR_COLOR);
        }
    }

    private void renderContextPanel(HudCtx ctx, double mx, double my, int[] b) {
        // The panel sits 6px right of the module and flips to the left side if it would overflow.
        // With screenW=400 and b={300,_,50,_}: bx=356, 356+128 > 398, so bx=300-134=166. The
        // Math.max keeps the clamp bounds ordered on very narrow screens.
        int bx = b[0] + b[2] + 6;
        if (bx + PANEL_W > screenW - 2) {
            bx = b[0] - PANEL_W - 6;
        }
        bx = UiKit.clamp(bx, 2, Math.max(2, screenW - PANEL_W - 2));
        // The lower limit of 24 keeps the panel below the title (y=8) and hint (y=20) lines.
        int by = UiKit.clamp(b[1], 24, Math.max(24, screenH - PANEL_H - 2));
        pPanelRect = new int[]{bx, by, PANEL_W, PANEL_H};
        ctx.roundRect(bx, by, PANEL_W, PANEL_H, 4, PurpleTheme.PANEL);
        ctx.roundOutline(bx, by, PANEL_W, PANEL_H, 4, PurpleTheme.CARD_BORDER);

        ctx.text(selected.displayName(), bx + 6, by + 5, PurpleTheme.ACCENT, true);

        // scale row
        int rowY = by + 18;
        ctx.text(tr("purpleoverlay.menu.scale", "Scale"), bx + 6, rowY + 1, PurpleTheme.TEXT_MUTED, false);
        // The minus button is at PANEL_W-58 and the plus button at PANEL_W-17, and the value text
        // is centred at PANEL_W-32 between them; the opacity row repeats this layout.
        pScaleMinus = new int[]{bx + PANEL_W - 58, rowY, 11, 11};
        pScalePlus = new int[]{bx + PANEL_W - 17, rowY, 11, 11};
        UiKit.button(ctx, pScaleMinus, "-", false, UiKit.in(mx, my, pScaleMinus));
        UiKit.button(ctx, pScalePlus, "+", false, UiKit.in(mx, my, pScalePlus));
        ctx.textCentered(percent(selected.anchor.scale), bx + PANEL_W - 32, rowY + 2, PurpleTheme.TEXT, false);

        // opacity row
        rowY = by + 32;
        ctx.text(tr("purpleoverlay.menu.opacity", "Opacity"), bx + 6, rowY + 1, PurpleTheme.TEXT_MUTED, false);
        pOpacityMinus = new int[]{bx + PANEL_W - 58, rowY, 11, 11};
        pOpacityPlus = new int[]{bx + PANEL_W - 17, rowY, 11, 11};
        UiKit.button(ctx, pOpacityMinus, "-", false, UiKit.in(mx, my, pOpacityMinus));
        UiKit.button(ctx, pOpacityPlus, "+", false, UiKit.in(mx, my, pOpacityPlus));
        ctx.textCentered(percent(selected.anchor.opacity), bx + PANEL_W - 32, rowY + 2, PurpleTheme.TEXT, false);

        // reset
        pResetBtn = new int[]{bx + 6, by + PANEL_H - 17, PANEL_W - 12, 13};
        UiKit.button(ctx, pResetBtn, tr("purpleoverlay.menu.reset", "Reset"), false,
                UiKit.in(mx, my, pResetBtn));
    }

    /**
     * Rounds to whole percent, for example 0.95 gives "95%" and 1.05 gives "105%".
     */
    private static String percent(float v) {
        return Math.round(v * 100) + "%";
    }

    // ===== Input =====

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Panel controls first so pressing +/- never starts a drag underneath.
        if (selected != null) {
            if (UiKit.in(mouseX, mouseY, pScaleMinus)) {
                adjustScale(selected, -0.05f);
                return true;
            }
            if (UiKit.in(mouseX, mouseY, pScalePlus)) {
                adjustScale(selected, 0.05f);
                return true;
            }
            if (UiKit.in(mouseX, mouseY, pOpacityMinus)) {
                // Steps by 0.1, snaps to 1/20 and clamps to [0.1, 1]: 0.1 - 0.1 = 0 clamps back to
                // 0.1, so opacity cannot reach zero here.
                selected.anchor.opacity = UiKit.clamp(snapValue(selected.anchor.opacity - 0.1f), 0.1f, 1f);
                return true;
            }
            if (UiKit.in(mouseX, mouseY, pOpacityPlus)) {
                selected.anchor.opacity = UiKit.clamp(snapValue(selected.anchor.opacity + 0.1f), 0.1f, 1f);
                return true;
            }
            if (UiKit.in(mouseX, mouseY, pResetBtn)) {
                selected.resetAnchor();
                return true;
            }
            // A click on empty panel space is consumed so it neither deselects nor starts a drag
            // on a module underneath.
            if (UiKit.in(mouseX, mouseY, pPanelRect)) {
                return true;
            }
        }
        if (UiKit.in(mouseX, mouseY, backBtn)) {
            // Saving happens before switching views, so a move made just before leaving is
            // written.
            engine.saveConfig();
            host.openMenu();
            return true;
        }
        if (UiKit.in(mouseX, mouseY, snapBtn)) {
            snap = !snap;
            return true;
        }

        Module hit = moduleAt(mouseX, mouseY);
        if (hit != null) {
            selected = hit;
            dragging = true;
            pressX = mouseX;
            pressY = mouseY;
            origOffsetX = hit.anchor.offsetX;
            origOffsetY = hit.anchor.offsetY;
            // origBounds and lastBounds start at the module's current screen position, so a later
            // drag and reAnchor both work from where the press happened.
            origBounds = bounds.get(hit).clone();
            lastBoundsX = origBounds[0];
            lastBoundsY = origBounds[1];
            return true;
        }
        // A click on empty space clears the selection and is still reported as handled.
        selected = null;
        return true;
    }

    /**
     * Each hit box is padded by 2px on every side, and the loop keeps the last match, so when
     * modules overlap the one drawn on top wins.
     */
    private Module moduleAt(double mx, double my) {
        Module hit = null; // later entries are drawn on top
        for (Map.Entry<Module, int[]> entry : bounds.entrySet()) {
            int[] b = entry.getValue();
            if (mx >= b[0] - 2 && mx <= b[0] + b[2] + 2 && my >= b[1] - 2 && my <= b[1] + b[3] + 2) {
                hit = entry.getKey();
            }
        }
        return hit;
    }

    private void adjustScale(Module m, float delta) {
        // A scale of 0 or less is treated as 1 before the step. The result is snapped to 1/20 and
        // clamped to [0.5, 2]: 1.0 + 0.05 gives 1.05, and 2.0 + 0.05 gives 2.05, which is clamped
        // to 2.
        float s = m.anchor.scale <= 0f ? 1f : m.anchor.scale;
        m.anchor.scale = UiKit.clamp(snapValue(s + delta), 0.5f, 2f);
    }

    private static float snapValue(float v) {
        // Rounds to the nearest 1/20: 0.93 becomes 19/20 = 0.95.
        return Math.round(v * 20f) / 20f;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!dragging || selected == null || origBounds == null) {
            return false;
        }
        float s = selected.anchor.scale <= 0f ? 1f : selected.anchor.scale;
        double dx = mouseX - pressX;
        double dy = mouseY - pressY;
        // Snapping rounds the absolute screen position, not the movement: newX=43 gives
        // round(5.375)=5, so newX becomes 40.
        int newX = (int) Math.round(origBounds[0] + dx);
        int newY = (int) Math.round(origBounds[1] + dy);
        if (snap) {
            newX = Math.round(newX / (float) GRID_STEP) * GRID_STEP;
            newY = Math.round(newY / (float) GRID_STEP) * GRID_STEP;
        }
        // offsets live in the module's unscaled coordinate space
        selected.anchor.offsetX = origOffsetX + Math.round((newX - origBounds[0]) / s);
        selected.anchor.offsetY = origOffsetY + Math.round((newY - origBounds[1]) / s);
        lastBoundsX = newX;
        lastBoundsY = newY;
        return true;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Re-anchoring runs only for a drag that started on a module; dragging is cleared on both
        // paths so a stray release cannot leave it set.
        if (dragging && selected != null && origBounds != null) {
            dragging = false;
            reAnchor(selected);
            return true;
        }
        dragging = false;
        return false;
    }

    /** On drop, pick the anchor nearest the new position and bake offsets relative to it. */
    private void reAnchor(Module m) {
        float s = m.anchor.scale <= 0f ? 1f : m.anchor.scale;
        int w = origBounds[2];
        int h = origBounds[3];
        // Uses the module's centre at its last dragged position, with the width and height taken
        // at the press.
        float cx = lastBoundsX + w / 2f;
        float cy = lastBoundsY + h / 2f;

        Anchor best = m.anchor.anchor;
        float bestDist = Float.MAX_VALUE;
        for (Anchor a : Anchor.values()) {
            float ax = a.xFactor() * screenW;
            float ay = a.yFactor() * screenH;
            // Squared distance to each anchor point (factor times screen size); the strict < keeps
            // the earliest enum value on ties, and the first anchor always replaces the initial
            // value because any finite distance beats MAX_VALUE.
            float d = (ax - cx) * (ax - cx) + (ay - cy) * (ay - cy);
            if (d < bestDist) {
                bestDist = d;
                best = a;
            }
        }

        // Solve for an unscaled offset that keeps the on-screen position under the new anchor.
        int scaledScreenW = Math.round(screenW / s);
        int scaledScreenH = Math.round(screenH / s);
        int scaledW = Math.round(w / s);
        int scaledH = Math.round(h / s);
        // base is the unscaled spot this anchor gives at zero offset. With screenW=400, s=2, w=40
        // and xFactor 1: scaledScreenW=200, scaledW=20, base=180.
        int baseX = Math.round(best.xFactor() * scaledScreenW) - Math.round(best.xFactor() * scaledW);
        int baseY = Math.round(best.yFactor() * scaledScreenH) - Math.round(best.yFactor() * scaledH);

        m.anchor.anchor = best;
        // Continuing the example, a module dropped at lastBoundsX=360 with s=2 gets offsetX = 180
        // - 180 = 0, so it sits flush with the right edge.
        m.anchor.offsetX = Math.round(lastBoundsX / s) - baseX;
        m.anchor.offsetY = Math.round(lastBoundsY / s) - baseY;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        // Scroll acts on the hovered module, falling back to the selection, and applies one 0.05
        // step per event whatever the size of amount.
        Module target = moduleAt(mouseX, mouseY);
        if (target == null) {
            target = selected;
        }
        if (target != null && amount != 0.0) {
            adjustScale(target, amount > 0 ? 0.05f : -0.05f);
            return true;
        }
        return false;
    }

    @Override
    public boolean keyPressed(int glfwKey, int modifiers) {
        if (selected != null) {
            // A nudge moves one unscaled offset unit (s screen pixels), ignores snap and keeps the
            // current anchor.
            if (glfwKey == KEY_LEFT) {
                selected.anchor.offsetX -= 1;
                return true;
            }
            if (glfwKey == KEY_RIGHT) {
                selected.anchor.offsetX += 1;
                return true;
            }
            if (glfwKey == KEY_UP) {
                selected.anchor.offsetY -= 1;
                return true;
            }
            if (glfwKey == KEY_DOWN) {
                selected.anchor.offsetY += 1;
                return true;
            }
        }
        // Either configured key closes the editor.
        if (glfwKey == engine.menuKeyCode() || glfwKey == engine.editorKeyCode()) {
            host.closeScreen();
            return true;
        }
        return false;
    }

    @Override
    public boolean charTyped(char chr) {
        // The editor takes no text input, so typed characters are never consumed.
        return false;
    }

    @Override
    public void onClose() {
        engine.swallowKeybinds();
        engine.saveConfig();
    }
}
