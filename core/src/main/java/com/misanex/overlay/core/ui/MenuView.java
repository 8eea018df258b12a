/*
 * Runs the full-screen overlay menu: each frame computes a zoomed, centred layout, then draws a
 * header with search and master toggle, a category sidebar, and either the module list, a
 * per-module inspector, or a menu-scale settings page. Every render pass records the rectangles it
 * drew into fields, and the mouse and key handlers hit-test against those stored rectangles, so
 * input always reflects the most recent frame's layout. Module edits write straight into the
 * module objects, while the menu-scale slider keeps a pending value until release. Closing the
 * screen saves the config.
 */
package com.misanex.overlay.core.ui;

import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.input.KeybindHandle;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import com.misanex.overlay.core.platform.Platform;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.core.theme.PurpleTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Centred overlay menu: a category sidebar, a searchable module list and an inspector
 * for the selected module (enabled / background / scale / opacity / keybind / anchor).
 * Text and input go through {@link PlatformHooks} and a {@link ViewHost}.
 */
public final class MenuView implements UiView {

    /**
     * Pixel sizes below are in the scaled (zoomed) coordinate space, not raw screen pixels.
     */
    private static final int HEADER_H = 30;
    private static final int FOOTER_H = 26;
    private static final int ROW_H = 22;
    /**
     * Row pitch: a 22 px row plus a 2 px gap; also the distance moved per wheel notch.
     */
    private static final int ROW_STRIDE = 24;
    private static final int CAT_HEADER_H = 14;
    private static final int SIDE_ITEM_H = 16;
    private static final int PAD = 10;
    private static final int PANEL_RADIUS = 6;
    /**
     * Panels at least this wide show the inspector beside the list instead of replacing it.
     */
    private static final int WIDE_THRESHOLD = 380;

    private static final int KEY_ESCAPE = 256;
    private static final int KEY_ENTER = 257;
    private static final int KEY_BACKSPACE = 259;
    private static final int KEY_DELETE = 261;

    /**
     * Identifies which slider a press started on, so drag and release events update the same
     * control.
     */
    private static final int SLIDER_NONE = 0;
    private static final int SLIDER_SCALE = 1;
    private static final int SLIDER_OPACITY = 2;
    private static final int SLIDER_MENU_SCALE = 3;

    private final OverlayEngine engine;
    private final ViewHost host;

    /**
     * Clicking the "All" sidebar item stores null here through the cast in mouseClicked.
     */
    private ModuleCategory category;   // null = All modules
    private boolean settingsView;      // sidebar shows the Settings page instead of the list
    private Module selected;
    private String query = "";
    private boolean searchFocused;
    private boolean capturingKey;
    private int activeSlider = SLIDER_NONE;
    // Menu scale being dragged; used for rendering and written to the config only
    // when the drag ends.
    private float pendingMenuScale = -1f;
    private int scroll;
    private int maxScroll;

    // ---- Per-frame geometry (scaled space) ----
    private float zoom = 1;
    /**
     * Panel origin and size, recomputed by render from the current zoom and screen size.
     */
    private int px, py, panelW, panelH;
    private int sidebarW, detailW, bodyY, bodyH, listX, listW;
    private boolean wide;

    // ---- Hit regions populated each render, read by input ----
    private int[] panelRect;
    /**
     * These stay null until the first render assigns them, so input arriving before any frame has
     * no rectangles to hit.
     */
    private int[] searchRect, masterRect, editBtn, doneBtn;
    /**
     * Parallel lists: index i in each refers to the same visible row in draw order.
     */
    private final List<Module> rowModules = new ArrayList<>();
    private final List<int[]> rowRects = new ArrayList<>();
    private final List<int[]> rowToggleRects = new ArrayList<>();
    /**
     * Parallel to sideRects; filled by drawSideItem in draw order, with the Settings item always
     * added last.
     */
    private final List<Object> sideItems = new ArrayList<>();   // null = All, "settings", or ModuleCategory
    private final List<int[]> sideRects = new ArrayList<>();
    /**
     * Inspector hit rectangles; renderDetail nulls them all first and sets only those for controls
     * it draws.
     */
    private int[] dEnabledToggle, dBackgroundToggle, dScaleTrack, dOpacityTrack, dKeyBtn, dResetBtn, dBackBtn;
    private int[][] dAnchorCells;
    private int[] sAutoBtn, sMenuScaleTrack;
    private int[] listClip;

    public MenuView(OverlayEngine engine, ViewHost host) {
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
    public void render(HudCtx g) {
        hooks();
        int sw = g.screenWidth(), sh = g.screenHeight();

        // Resolve the menu zoom: an explicit override, otherwise auto-fit to the screen.
        float cfg = pendingMenuScale >= 0 ? pendingMenuScale : engine.config().model().menuScale;
        // Explicit scale is clamped to 0.75–2.0; auto-fit picks the smaller of width/500 and
        // height/300, clamped to 1.0–1.75. At 1920x1080 auto gives min(3.84, 3.6) = 3.6, clamped
        // to 1.75.
        zoom = cfg > 0.0f ? UiKit.clamp(cfg, 0.75f, 2.0f) : UiKit.clamp(Math.min(sw / 500f, sh / 300f), 1.0f, 1.75f);
        // Virtual viewport in scaled units; at 1920x1080 and zoom 1.75 this is 1097 x 617.
        int vw = Math.round(sw / zoom), vh = Math.round(sh / zoom);

        // 78% of the viewport width, held to 320–470 but never closer than 4 px to each edge; 1097
        // wide gives round(855.7) = 856, clamped to 470.
        panelW = Math.min(UiKit.clamp(Math.round(vw * 0.78f), 320, 470), vw - 8);
        // Same for height, 85% held to 220–310; 617 tall gives 524, clamped to 310, so bodyH = 310
        // - 30 - 26 = 254.
        panelH = Math.min(UiKit.clamp(Math.round(vh * 0.85f), 220, 310), vh - 8);
        px = (vw - panelW) / 2;
        py = (vh - panelH) / 2;

        wide = panelW >= WIDE_THRESHOLD;
        // With panelW 470, sidebar is round(117.5) = 118 and detail round(169.2) = 169 clamped to
        // 168.
        sidebarW = UiKit.clamp(Math.round(panelW * 0.25f), 86, 118);
        detailW = UiKit.clamp(Math.round(panelW * 0.36f), 128, 168);
        bodyY = py + HEADER_H;
        bodyH = panelH - HEADER_H - FOOTER_H;
        listX = px + sidebarW + 1;
        listW = panelW - sidebarW - 1;
        // Only the side-by-side inspector narrows the list; in narrow layout the inspector reuses
        // the full list area instead.
        if (wide && selected != null && !settingsView) {
            listW -= detailW;
        }
        // Stored so mouseClicked can tell a click on empty panel space from a click outside it,
        // which closes the menu.
        panelRect = new int[]{px, py, panelW, panelH};

        // Translate raw screen-pixel mouse coords into the scaled frame all geometry lives in.
        double mx = g.mouseX() / zoom, my = g.mouseY() / zoom;

        // Full-screen dim behind the panel.
        g.rect(0, 0, sw, sh, PurpleTheme.SCRIM);

        g.pushMatrix();
        g.scale(zoom);

        // Chrome: header/footer wash, sidebar wash, and a single hairline frame.
        UiKit.sectionTop(g, px, py, panelW, HEADER_H, PANEL_RADIUS, PurpleTheme.PANEL_RAISED);
        // Sidebar and content backgrounds are drawn before the outline so the frame sits on top of
        // them.
        g.rect(px, bodyY, sidebarW, bodyH, PurpleTheme.PANEL_RAISED);
        g.rect(px + sidebarW, bodyY, panelW - sidebarW, bodyH, PurpleTheme.PANEL);
        UiKit.sectionBottom(g, px, py + panelH - FOOTER_H, panelW, FOOTER_H, PANEL_RADIUS, PurpleTheme.PANEL_RAISED);
        g.rect(px, py + HEADER_H - 2, panelW, 2, PurpleTheme.ACCENT);         // header accent rule
        g.rect(px + sidebarW, bodyY, 1, bodyH, PurpleTheme.CARD_BORDER);   // sidebar divider
        g.roundOutline(px, py, panelW, panelH, PANEL_RADIUS, PurpleTheme.CARD_BORDER);

        renderHeader(g, mx, my);
        renderSidebar(g, mx, my);

        // Exactly one body view is drawn per frame; the others' hit rectangles keep stale values
        // from earlier frames, so the click handlers test settingsView, wide and selected to
        // decide which rectangles apply.
        if (settingsView) {
            renderSettings(g, mx, my);
        } else if (selected != null && !wide) {
            // Narrow layout: the inspector takes over the body, replacing the list.
            renderDetail(g, mx, my, listX + 4, bodyY, listW - 8, false);
        } else {
            renderList(g, mx, my);
            if (selected != null && wide) {
                int dx = px + panelW - detailW;
                g.rect(dx, bodyY, detailW, bodyH, PurpleTheme.PANEL_RAISED);
                g.rect(dx, bodyY, 1, bodyH, PurpleTheme.CARD_BORDER);
                renderDetail(g, mx, my, dx + 1, bodyY, detailW - 1, true);
            }
        }

        renderFooter(g, mx, my);

        g.popMatrix();
    }

    // ---- Header ----
    private void renderHeader(HudCtx g, double mx, double my) {
        String title = "PURPLE OVERLAY";
        // Centres the title vertically in the header above its 2 px accent rule.
        int titleY = py + (HEADER_H - 2 - g.fontHeight()) / 2 + 1;
        g.text(title, px + PAD, titleY, PurpleTheme.ACCENT, true);

        // Master toggle, pinned to the right edge.
        int toggleX = px + panelW - PAD - UiKit.TOGGLE_W, toggleY = py + 9 + 1;
        // The hit box is slightly larger than the drawn toggle so it is easier to click.
        masterRect = new int[]{toggleX - 4, toggleY - 3, 26, 16};
        boolean master = engine.config().model().masterEnabled;
        UiKit.toggle(g, toggleX, toggleY, master, UiKit.in(mx, my, masterRect));
        String masterLabel = tr("purpleoverlay.menu.master", "HUD");
        int masterLabelX = toggleX - 6 - g.textWidth(masterLabel);
        g.text(masterLabel, masterLabelX, titleY, PurpleTheme.TEXT_MUTED, false);

        // Search sits between the title and the master label.
        int searchStart = px + PAD + g.textWidth(title) + 12;
        int searchEnd = masterLabelX - 10;
        // The field width is held to 60–150 and right-aligned against the master label.
        int sw = UiKit.clamp(searchEnd - searchStart, 60, 150);
        int sx = searchEnd - sw, sy = py + 7 + 1, sh = 14;
        searchRect = new int[]{sx, sy, sw, sh};
        g.roundRect(sx, sy, sw, sh, 4, PurpleTheme.ROW);
        g.roundOutline(sx, sy, sw, sh, 4, searchFocused ? PurpleTheme.ACCENT : PurpleTheme.BUTTON_BORDER);

        if (query.isEmpty() && !searchFocused) {
            g.text(tr("purpleoverlay.menu.search", "Search"), sx + 5, sy + 3, PurpleTheme.TEXT_DISABLED, false);
        } else {
            String shown = query;
            // Drops characters from the front until the text plus cursor fits, so the most
            // recently typed end stays visible.
            while (!shown.isEmpty() && g.textWidth(shown + "_") > sw - 10) {
                shown = shown.substring(1);
            }
            g.text(searchFocused ? shown + "_" : shown, sx + 5, sy + 3, PurpleTheme.TEXT, false);
        }
    }

    // ---- Category sidebar ----
    private void renderSidebar(HudCtx g, double mx, double my) {
        // Cleared every frame because drawSideItem appends; without this the lists would grow each
        // render.
        sideItems.clear();
        sideRects.clear();
        int ix = px + 4, iw = sidebarW - 8, y = bodyY + 6;
        int settingsY = bodyY + bodyH - SIDE_ITEM_H - 4;   // pinned to the sidebar bottom

        List<Object> items = new ArrayList<>();
        // The null entry stands for "All" and matches a null category field.
        items.add(null);   // All
        for (ModuleCategory c : ModuleCategory.values()) {
            // Categories with no registered modules get no sidebar entry.
            if (!engine.registry().byCategory(c).isEmpty()) {
                items.add(c);
            }
        }
        for (Object item : items) {
            // Stops adding categories once the next one would overlap the Settings item pinned at
            // the bottom.
            if (y + SIDE_ITEM_H > settingsY - 2) {
                break;
            }
            // Identity comparison works for both the null "All" item and enum constants.
            boolean active = !settingsView && item == category;
            String label = item == null
                    ? tr("purpleoverlay.menu.all", "All")
                    : tr(((ModuleCategory) item).translationKey(), ((ModuleCategory) item).fallbackName());
            int count = item == null
                    ? engine.registry().size()
                    : engine.registry().byCategory((ModuleCategory) item).size();
            drawSideItem(g, mx, my, item, ix, y, iw, label + " " + count, active);
            y += SIDE_ITEM_H;
        }

        drawSideItem(g, mx, my, "settings", ix, settingsY, iw, tr("purpleoverlay.menu.settings", "Settings"), settingsView);
    }

    private void drawSideItem(HudCtx g, double mx, double my, Object item, int ix, int y, int iw, String label, boolean active) {
        int[] r = {ix, y, iw, SIDE_ITEM_H};
        sideItems.add(item);
        sideRects.add(r);
        boolean hover = UiKit.in(mx, my, r);
        if (active || hover) {
            g.roundRect(ix, y, iw, SIDE_ITEM_H - 1, 3, active ? PurpleTheme.ROW_SELECTED : PurpleTheme.ROW_HOVER);
        }
        if (active) {
            g.rect(ix, y + 2, 2, SIDE_ITEM_H - 5, PurpleTheme.ACCENT);   // accent bar marks the active item
        }
        String shown = label;
        // Trims from the end until the label fits within the item width minus its padding.
        while (!shown.isEmpty() && g.textWidth(shown) > iw - 10) {
            shown = shown.substring(0, shown.length() - 1);
        }
        g.text(shown, ix + 6, y + (SIDE_ITEM_H - g.fontHeight()) / 2, active ? PurpleTheme.TEXT : PurpleTheme.TEXT_MUTED, false);
    }

    // ---- Module list ----
    private List<Module> visibleModules() {
        List<Module> out = new ArrayList<>();
        // Case-insensitive substring match using Locale.ROOT; result keeps registry order.
        String q = query.toLowerCase(Locale.ROOT);
        for (Module m : engine.registry().all()) {
            if (category != null && m.category() != category) {
                continue;
            }
            if (!q.isEmpty() && !m.displayName().toLowerCase(Locale.ROOT).contains(q)) {
                continue;
            }
            out.add(m);
        }
        return out;
    }

    private void renderList(HudCtx g, double mx, double my) {
        rowModules.clear();
        rowRects.clear();
        rowToggleRects.clear();

        List<Module> modules = visibleModules();
        // Category headers are shown only for the unfiltered "All" view; a header is emitted
        // whenever the category changes between consecutive modules, so grouping follows registry
        // order.
        boolean grouped = category == null && query.isEmpty();

        // Measure content height first so the scrollbar is correct before drawing.
        int contentH = PAD - 2;
        ModuleCategory lastCat = null;
        for (Module m : modules) {
            if (grouped && m.category() != lastCat) {
                lastCat = m.category();
                contentH += CAT_HEADER_H;
            }
            contentH += ROW_STRIDE;
        }
        maxScroll = Math.max(0, contentH - bodyH);
        // Re-clamped each frame because filtering or a category change can shrink the content
        // below the current offset.
        scroll = UiKit.clamp(scroll, 0, maxScroll);

        // Stored so clicks and wheel events are accepted only inside the visible list area.
        listClip = new int[]{listX, bodyY, listW, bodyH};
        g.enableClip(listX, bodyY, listW, bodyH);

        int rx = listX + PAD - 4, rw = listW - 12;
        int y = bodyY + 4 - scroll;
        lastCat = null;
        for (Module m : modules) {
            if (grouped && m.category() != lastCat) {
                lastCat = m.category();
                String header = tr(lastCat.translationKey(), lastCat.fallbackName()).toUpperCase(Locale.ROOT);
                g.text(header, rx + 2, y + 3, PurpleTheme.TEXT_DISABLED, false);
                y += CAT_HEADER_H;
            }

            int[] r = {rx, y, rw, ROW_H};
            // Also requires the pointer inside the clip, so a row scrolled partly out of view
            // doesn't highlight from outside the list.
            boolean hover = UiKit.in(mx, my, r) && UiKit.in(mx, my, listClip);
            g.roundRect(rx, y, rw, ROW_H, 4, hover ? PurpleTheme.ROW_HOVER : PurpleTheme.ROW);
            if (m == selected) {
                g.roundOutline(rx, y, rw, ROW_H, 4, PurpleTheme.ACCENT);
            }

            g.text(m.displayName(), rx + 8, y + 3, m.enabled ? PurpleTheme.TEXT : PurpleTheme.TEXT_MUTED, false);
            String sub = tr(m.category().translationKey(), m.category().fallbackName());
            g.text(sub, rx + 8, y + 12, PurpleTheme.TEXT_DISABLED, false);

            // The toggle hit box lies inside the row box; mouseClicked tests it first so the
            // toggle wins over row selection.
            int tx = rx + rw - UiKit.TOGGLE_W - 6, ty = y + 6;
            int[] toggleRect = {tx - 3, ty - 3, 24, 16};
            UiKit.toggle(g, tx, ty, m.enabled, UiKit.in(mx, my, toggleRect));
            rowModules.add(m);
            rowRects.add(r);
            rowToggleRects.add(toggleRect);

            y += ROW_STRIDE;
        }
        if (modules.isEmpty()) {
            g.textCentered(tr("purpleoverlay.menu.no_results", "No modules found"), listX + listW / 2, bodyY + bodyH / 2 - 4, PurpleTheme.TEXT_DISABLED, false);
        }

        g.disableClip();

        // Scrollbar thumb — only when the list overflows.
        if (maxScroll > 0) {
            int trackX = listX + listW - 4, trackY = bodyY + 4, trackH = bodyH - 8;
            // Thumb length is proportional to the visible fraction, at least 12; with trackH 246,
            // bodyH 254 and contentH 338 it is 246*254/338 = 184.
            int thumbH = Math.max(12, trackH * bodyH / contentH);
            // Positions the thumb by the scroll fraction along the free track length.
            int thumbY = trackY + Math.round((trackH - thumbH) * (scroll / (float) maxScroll));
            g.roundRect(trackX, trackY, 2, trackH, 1, PurpleTheme.BUTTON_BORDER);
            g.roundRect(trackX, thumbY, 2, thumbH, 1, PurpleTheme.ACCENT);
        }
    }

    // ---- Inspector ----
    private void renderDetail(HudCtx g, double mx, double my, int dx, int dy, int dw, boolean sideBySide) {
        // Reset interactive regions; they are repopulated only for controls actually drawn.
        dEnabledToggle = dBackgroundToggle = dScaleTrack = dOpacityTrack = dKeyBtn = dResetBtn = dBackBtn = null;
        dAnchorCells = null;

        Module m = selected;
        if (m == null) {
            return;
        }
        int rx = dx + 8, rw = dw - 16, y = dy + 6;

        // Narrow layout: explicit way back to the module list.
        if (!sideBySide) {
            // The back button is drawn only in narrow layout, so dBackBtn stays null when side by
            // side.
            dBackBtn = new int[]{dx, y, 42, 13};
            UiKit.button(g, dBackBtn, "< " + tr("purpleoverlay.menu.back", "Back"), false, UiKit.in(mx, my, dBackBtn));
            y += 18;
        }

        // Title + category.
        g.text(m.displayName(), rx, y, PurpleTheme.ACCENT, true);
        String cat = tr(m.category().translationKey(), m.category().fallbackName());
        g.textRight(cat, rx + rw, y, PurpleTheme.TEXT_DISABLED, false);
        y += 14;

        // Enable toggle.
        dEnabledToggle = drawToggleRow(g, mx, my, rx, y, rw, tr("purpleoverlay.menu.enabled", "Enabled"), m.enabled);
        y += 16;

        // Only modules reporting cardBackground get the Background row; otherwise its rect remains
        // null and clicks skip it.
        if (m.cardBackground()) {
            dBackgroundToggle = drawToggleRow(g, mx, my, rx, y, rw, tr("purpleoverlay.menu.background", "Background"), m.background);
            y += 16;
        }

        // Scale slider (0.5x – 2.0x).
        float sc = (UiKit.clamp(m.anchor.scale, 0.5f, 2.0f) - 0.5f) / 1.5f;
        dScaleTrack = drawSliderRow(g, rx, y, rw, tr("purpleoverlay.menu.scale", "Scale"), percent(m.anchor.scale), sc);
        y += 16;

        // Opacity slider.
        float op = (UiKit.clamp(m.anchor.opacity, 0.1f, 1.0f) - 0.1f) / 0.9f;
        dOpacityTrack = drawSliderRow(g, rx, y, rw, tr("purpleoverlay.menu.opacity", "Opacity"), percent(m.anchor.opacity), op);
        y += 16;

        // Keybind row.
        KeybindHandle key = engine.moduleKey(m.id());
        // Modules without a keybind handle show no Key row and leave dKeyBtn null.
        if (key != null) {
            g.text(tr("purpleoverlay.menu.keybind", "Key"), rx, y + 3, PurpleTheme.TEXT_MUTED, false);
            String keyLabel = capturingKey ? tr("purpleoverlay.menu.press_key", "Press a key") : keyDisplay(key.boundKey());
            // Button width fits the label plus padding, at least 46 but no more than the row width
            // minus 40.
            int bw = Math.min(rw - 40, Math.max(46, g.textWidth(keyLabel) + 12));
            dKeyBtn = new int[]{rx + rw - bw, y, bw, 13};
            UiKit.button(g, dKeyBtn, keyLabel, capturingKey, UiKit.in(mx, my, dKeyBtn));
            y += 16;
        }

        // Anchor picker (a mini 3x3 grid) — only for HUD-drawn modules.
        if (m.drawsInHud()) {
            g.text(tr("purpleoverlay.menu.anchor", "Anchor"), rx, y + 11, PurpleTheme.TEXT_MUTED, false);
            dAnchorCells = new int[9][];
            int gx = rx + rw - 28, gy = y;
            Anchor[] anchors = Anchor.values();
            for (int i = 0; i < 9; i++) {
                // Cell i sits at column i % 3 and row i / 3 on a 10 px pitch, so index 4 is the
                // centre cell; cells follow Anchor.values() order.
                int cx = gx + (i % 3) * 10, cy = gy + (i / 3) * 10;
                dAnchorCells[i] = new int[]{cx, cy, 8, 8};
                boolean active = m.anchor.anchor == anchors[i];
                boolean hover = UiKit.in(mx, my, dAnchorCells[i]);
                g.roundRect(cx, cy, 8, 8, 2, active ? PurpleTheme.ACCENT : hover ? PurpleTheme.ROW_HOVER : PurpleTheme.ROW);
                if (!active) {
                    g.roundOutline(cx, cy, 8, 8, 2, PurpleTheme.BUTTON_BORDER);
                }
            }
            y += 32;
        }

        // Reset at the bottom.
        dResetBtn = new int[]{rx, y, rw, 14};
        UiKit.button(g, dResetBtn, tr("purpleoverlay.menu.reset", "Reset"), false, UiKit.in(mx, my, dResetBtn));
    }

    private int[] drawToggleRow(HudCtx g, double mx, double my, int rx, int y, int rw, String label, boolean value) {
        g.text(label, rx, y + 1, PurpleTheme.TEXT_MUTED, false);
        int tx = rx + rw - UiKit.TOGGLE_W;
        int[] r = {tx - 3, y - 3, 24, 16};
        UiKit.toggle(g, tx, y, value, UiKit.in(mx, my, r));
        return r;
    }

    private int[] drawSliderRow(HudCtx g, int rx, int y, int rw, String label, String value, float t) {
        g.text(label, rx, y + 1, PurpleTheme.TEXT_MUTED, false);
        g.textRight(value, rx + rw, y + 1, PurpleTheme.TEXT, false);
        // The track starts 44 px in for the label and leaves 32 px for the value text on the
        // right.
        int trackX = rx + 44, trackW = rw - 44 - 32;
        UiKit.slider(g, trackX, y, trackW, t);
        // The returned hit box adds 2 px each side; click handlers undo this with +2 and -4 to
        // recover the real track.
        return new int[]{trackX - 2, y - 2, trackW + 4, 14};
    }

    // ---- Settings page (shown in place of the list when the sidebar Settings item is active) ----
    private void renderSettings(HudCtx g, double mx, double my) {
        sAutoBtn = null;
        sMenuScaleTrack = null;

        int rx = listX + PAD + 2, rw = listW - PAD * 2 - 4;
        int y = bodyY + PAD;
        g.text(tr("purpleoverlay.menu.settings", "Settings"), rx, y, PurpleTheme.ACCENT, true);
        y += 16;

        float configured = pendingMenuScale >= 0 ? pendingMenuScale : engine.config().model().menuScale;
        // A stored scale of zero or less means Auto, matching the auto-fit branch in render.
        boolean auto = configured <= 0.0f;

        g.text(tr("purpleoverlay.menu.menu_scale", "Menu scale"), rx, y + 1, PurpleTheme.TEXT_MUTED, false);
        // In Auto mode the value shows the zoom actually chosen by render this frame.
        String val = auto ? tr("purpleoverlay.menu.auto", "Auto") + " " + percent(zoom) : percent(configured);
        g.textRight(val, rx + rw, y + 1, PurpleTheme.TEXT, false);
        y += 14;

        sAutoBtn = new int[]{rx, y, 42, 13};
        UiKit.button(g, sAutoBtn, tr("purpleoverlay.menu.auto", "Auto"), auto, UiKit.in(mx, my, sAutoBtn));

        int trackX = rx + 52, trackW = rw - 52;
        // In Auto mode the knob shows the effective zoom, using the same 0.75–2.0 mapping as the
        // click handler.
        float t = auto
                ? (UiKit.clamp(zoom, 0.75f, 2.0f) - 0.75f) / 1.25f
                : (UiKit.clamp(configured, 0.75f, 2.0f) - 0.75f) / 1.25f;
        UiKit.slider(g, trackX, y + 1, trackW, t);
        // Hit box is padded 2 px around the track, matching the +2 / -4 correction used when
        // reading the slider.
        sMenuScaleTrack = new int[]{trackX - 2, y - 2, trackW + 4, 16};
        y += 22;

        g.text(tr("purpleoverlay.menu.settings_hint", "The menu adapts to the screen when Auto is on"), rx, y, PurpleTheme.TEXT_DISABLED, false);
    }

    // ---- Footer ----
    private void renderFooter(HudCtx g, double mx, double my) {
        int fy = py + panelH - FOOTER_H, by = fy + 5, bh = 16;

        String done = tr("purpleoverlay.menu.done", "Done");
        int dw = Math.max(52, g.textWidth(done) + 16);
        // Done is right-aligned; Edit HUD is placed 8 px to its left using doneBtn's x, so Done
        // must be laid out first.
        doneBtn = new int[]{px + panelW - PAD - dw, by, dw, bh};
        UiKit.button(g, doneBtn, done, true, UiKit.in(mx, my, doneBtn));

        String edit = tr("purpleoverlay.menu.edit_hud", "Edit HUD");
        int ew = Math.max(60, g.textWidth(edit) + 16);
        editBtn = new int[]{doneBtn[0] - 8 - ew, by, ew, bh};
        UiKit.button(g, editBtn, edit, false, UiKit.in(mx, my, editBtn));

        // While capturing a key the footer explains the capture keys instead of the usual
        // shortcuts.
        String hint = capturingKey
                ? tr("purpleoverlay.menu.capture_hint", "Press a key · Esc cancel · Del unbind")
                : keyDisplay(engine.menuKeyCode()) + " " + tr("purpleoverlay.menu.hint_menu", "Menu")
                + " · " + keyDisplay(engine.editorKeyCode()) + " " + tr("purpleoverlay.menu.hint_editor", "Editor");
        g.text(hint, px + PAD, fy + (FOOTER_H - g.fontHeight()) / 2 + 1, PurpleTheme.TEXT_DISABLED, false);
    }

    // ---- Helpers ----
    private String keyDisplay(int glfwKey) {
        // Zero or negative codes, including the -1 written when unbinding, display as "None".
        if (glfwKey <= 0) {
            return tr("purpleoverlay.menu.key_none", "None");
        }
        return host.keyName(glfwKey);
    }

    private static String percent(float value) {
        // Rounds to a whole percent; 1.05 gives "105%".
        return Math.round(value * 100f) + "%";
    }

    // ---- Input ----
    @Override
    public boolean mouseClicked(double rawX, double rawY, int button) {
        // The zoom comes from the last render, so hits line up with the rects stored then.
        double mx = rawX / zoom, my = rawY / zoom;

        if (capturingKey) {
            capturingKey = false;
            return true;
        }
        // Clicking anywhere else drops search focus but still lets that click reach other
        // controls.
        if (searchFocused && !UiKit.in(mx, my, searchRect)) {
            searchFocused = false;
        }

        if (UiKit.in(mx, my, searchRect)) {
            searchFocused = true;
            return true;
        }
        if (UiKit.in(mx, my, masterRect)) {
            engine.config().model().masterEnabled = !engine.config().model().masterEnabled;
            return true;
        }
        if (UiKit.in(mx, my, doneBtn)) {
            host.closeScreen();
            return true;
        }
        if (UiKit.in(mx, my, editBtn)) {
            // Saves before switching screens so edits made in this menu are written first.
            engine.saveConfig();
            host.openEditor();
            return true;
        }

        // Walks the items last-to-first, so the Settings item, which is appended last, is tested
        // first.
        for (int i = sideRects.size() - 1; i >= 0; i--) {
            if (UiKit.in(mx, my, sideRects.get(i))) {
                Object item = sideItems.get(i);
                if ("settings".equals(item)) {
                    settingsView = true;
                    // Opening Settings clears the selection; picking a category keeps it so the
                    // inspector can stay open.
                    selected = null;
                } else {
                    settingsView = false;
                    category = (ModuleCategory) item;
                }
                // Scroll resets so a new view starts at the top rather than at an offset from the
                // previous list.
                scroll = 0;
                return true;
            }
        }

        if (settingsView) {
            if (UiKit.in(mx, my, sAutoBtn)) {
                // Zero switches to auto-fit; discarding the pending value stops a drag in progress
                // from overriding it.
                engine.config().model().menuScale = 0.0f;
                pendingMenuScale = -1f;
                return true;
            }
            if (UiKit.in(mx, my, sMenuScaleTrack)) {
                activeSlider = SLIDER_MENU_SCALE;
                // Starts a drag; the value stays pending until mouseReleased commits it. A click
                // at the track midpoint gives 0.75 + 0.5 * 1.25 = 1.375, snapped to 1.4.
                pendingMenuScale = snapValue(0.75f + UiKit.sliderValue(mx, sMenuScaleTrack[0] + 2, sMenuScaleTrack[2] - 4) * 1.25f);
                return true;
            }
        } else if (selected != null && handleDetailClick(mx, my)) {
            return true;
        }

        // Module list: its right-hand toggle flips `enabled`, the rest of the row opens the
        // inspector. Skipped on the Settings page and whenever the inspector covers the list.
        if (!settingsView && (wide || selected == null) && UiKit.in(mx, my, listClip)) {
            for (int i = 0; i < rowRects.size(); i++) {
                if (UiKit.in(mx, my, rowToggleRects.get(i))) {
                    Module m = rowModules.get(i);
                    m.enabled = !m.enabled;
                    return true;
                }
                if (UiKit.in(mx, my, rowRects.get(i))) {
                    selected = rowModules.get(i);
                    return true;
                }
            }
            // Clicks inside the list but between rows are consumed so they don't fall through and
            // close the menu.
            return true;
        }

        if (UiKit.in(mx, my, panelRect)) {
            return true;   // inside the panel but not on a control
        }
        // A click outside the panel closes the menu.
        host.closeScreen();
        return true;
    }

    /**
     * Returns true when the click landed on an inspector control; order matters little because the
     * rectangles don't overlap.
     */
    private boolean handleDetailClick(double mx, double my) {
        Module m = selected;
        if (m == null) {
            return false;
        }
        if (UiKit.in(mx, my, dBackBtn)) {
            selected = null;
            return true;
        }
        if (UiKit.in(mx, my, dEnabledToggle)) {
            m.enabled = !m.enabled;
            return true;
        }
        if (UiKit.in(mx, my, dBackgroundToggle)) {
            m.background = !m.background;
            return true;
        }
        if (UiKit.in(mx, my, dScaleTrack)) {
            activeSlider = SLIDER_SCALE;
            // Maps the knob position to 0.5–2.0 and snaps; position 0.37 gives 1.055, which snaps
            // to 1.05.
            m.anchor.scale = snapValue(0.5f + UiKit.sliderValue(mx, dScaleTrack[0] + 2, dScaleTrack[2] - 4) * 1.5f);
            return true;
        }
        if (UiKit.in(mx, my, dOpacityTrack)) {
            activeSlider = SLIDER_OPACITY;
            m.anchor.opacity = snapValue(0.1f + UiKit.sliderValue(mx, dOpacityTrack[0] + 2, dOpacityTrack[2] - 4) * 0.9f);
            return true;
        }
        if (UiKit.in(mx, my, dKeyBtn)) {
            capturingKey = true;
            return true;
        }
        if (dAnchorCells != null) {
            Anchor[] anchors = Anchor.values();
            for (int i = 0; i < 9; i++) {
                if (UiKit.in(mx, my, dAnchorCells[i])) {
                    m.anchor.anchor = anchors[i];
                    // Changing the anchor zeroes the offsets so the element sits exactly at the
                    // new anchor point.
                    m.anchor.offsetX = 0;
                    m.anchor.offsetY = 0;
                    return true;
                }
            }
        }
        if (UiKit.in(mx, my, dResetBtn)) {
            m.resetAnchor();
            // Reset also turns the background back on besides restoring the anchor defaults.
            m.background = true;
            return true;
        }
        return false;
    }

    private static float snapValue(float value) {
        // Snaps to steps of 0.05; 1.055 becomes round(21.1) / 20 = 1.05.
        return Math.round(value * 20f) / 20f;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // The menu scale reaches the config only here, so render previews the drag without the
        // layout reference changing under the pointer mid-drag.
        if (activeSlider == SLIDER_MENU_SCALE && pendingMenuScale >= 0) {
            engine.config().model().menuScale = pendingMenuScale;
            pendingMenuScale = -1f;
        }
        boolean had = activeSlider != SLIDER_NONE;
        activeSlider = SLIDER_NONE;
        // Reports handled only if a slider was being dragged, leaving other releases unhandled.
        return had;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Only the horizontal position matters; sliders read the scaled x against their stored
        // track.
        double mx = mouseX / zoom;
        // The null checks cover the selection being cleared or the track not being drawn while a
        // drag is still flagged.
        if (activeSlider == SLIDER_SCALE && selected != null && dScaleTrack != null) {
            selected.anchor.scale = snapValue(0.5f + UiKit.sliderValue(mx, dScaleTrack[0] + 2, dScaleTrack[2] - 4) * 1.5f);
            return true;
        }
        if (activeSlider == SLIDER_OPACITY && selected != null && dOpacityTrack != null) {
            selected.anchor.opacity = snapValue(0.1f + UiKit.sliderValue(mx, dOpacityTrack[0] + 2, dOpacityTrack[2] - 4) * 0.9f);
            return true;
        }
        if (activeSlider == SLIDER_MENU_SCALE && sMenuScaleTrack != null) {
            pendingMenuScale = snapValue(0.75f + UiKit.sliderValue(mx, sMenuScaleTrack[0] + 2, sMenuScaleTrack[2] - 4) * 1.25f);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        double mx = mouseX / zoom, my = mouseY / zoom;
        // Wheel input is ignored outside the list area and whenever the list isn't drawn.
        if (!UiKit.in(mx, my, listClip) || settingsView || !(wide || selected == null)) {
            return false;
        }
        // One notch moves one row stride; an amount of 1 scrolls up 24 units, held within 0 and
        // maxScroll.
        scroll = UiKit.clamp(scroll - (int) Math.round(amount * ROW_STRIDE), 0, maxScroll);
        return true;
    }

    @Override
    public boolean keyPressed(int glfwKey, int modifiers) {
        if (capturingKey) {
            // The key is bound to whichever module is selected at the moment of the press.
            KeybindHandle handle = selected != null ? engine.moduleKey(selected.id()) : null;
            if (glfwKey == KEY_ESCAPE) {
                capturingKey = false;
            } else if (glfwKey == KEY_BACKSPACE || glfwKey == KEY_DELETE) {
                // Backspace or Delete unbinds by writing -1, which keyDisplay shows as "None".
                if (handle != null) {
                    handle.setBoundKey(-1);
                }
                capturingKey = false;
            } else if (handle != null) {
                handle.setBoundKey(glfwKey);
                capturingKey = false;
            }
            return true;
        }
        if (searchFocused) {
            if (glfwKey == KEY_BACKSPACE) {
                if (!query.isEmpty()) {
                    query = query.substring(0, query.length() - 1);
                    scroll = 0;
                }
                return true;
            }
            // Escape or Enter only leaves the search field; the typed query is kept.
            if (glfwKey == KEY_ESCAPE || glfwKey == KEY_ENTER) {
                searchFocused = false;
                return true;
            }
            // Other keys are left unhandled here while searching; typed text arrives through
            // charTyped.
            return false;
        }

        // Esc steps back out of the inspector (narrow layout) before it closes the menu.
        if (glfwKey == KEY_ESCAPE && selected != null && !wide) {
            selected = null;
            return true;
        }
        // The menu key toggles the menu closed, but only when no text field or key capture is
        // active.
        if (glfwKey == engine.menuKeyCode()) {
            host.closeScreen();
            return true;
        }
        return false;
    }

    @Override
    public boolean charTyped(char c) {
        // Accepts printable characters only (space and above, excluding 127), with the query
        // limited to 24 characters.
        if (searchFocused && c >= 32 && c != 127 && query.length() < 24) {
            query += c;
            // Scroll resets because the filtered list changes with each character.
            scroll = 0;
            return true;
        }
        return false;
    }

    @Override
    public void onClose() {
        // Called on every close path, so settings changed in the menu are saved whether it was
        // closed by Done, the menu key or an outside click.
        engine.swallowKeybinds();
        engine.saveConfig();
    }
}
