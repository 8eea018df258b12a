/*
 * Tests MenuView by clicking what its last frame drew, as the editor tests do: each click presses
 * and releases at one point, then redraws. Targets are found by text, by rectangle shape (18x10
 * toggles, 8x8 anchor cells) or by the TRACK colour for slider tracks. Module state is read from
 * the registry, menu scale from the config model, and screen changes from hooks.calls.
 */
package com.misanex.overlay.core.ui;

import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.RecordingCtx;
import com.misanex.overlay.core.RecordingCtx.Draw;
import com.misanex.overlay.core.TestHooks;
import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleCategory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The module menu driven through its rendered frame. At 427x240 the menu runs at zoom 1 and is
 * narrow, so the inspector replaces the list.
 */
class MenuViewTest {

    /**
     * Toggles are drawn in this colour too, which is why track() also needs a shape test.
     */
    private static final int TRACK = 0xFF2C2C33;

    @TempDir
    Path dir;
    final TestHooks hooks = new TestHooks();
    final RecordingCtx ctx = new RecordingCtx();
    OverlayEngine engine;
    MenuView view;

    @BeforeEach
    void setUp() {
        engine = OverlayEngine.init(hooks, dir.resolve("purpleoverlay.json"));
        view = new MenuView(engine, hooks);
        render();
    }

    private void render() {
        ctx.draws.clear();
        view.render(ctx);
    }

    private void click(double x, double y) {
        view.mouseClicked(x, y, 0);
        view.mouseReleased(x, y, 0);
        render();
    }

    private void click(Draw d) { click(d.x() + 2, d.y() + 2); }

    /** The pill toggle right of a label and nearest its line. */
    private Draw toggleBy(String label) {
        Draw l = ctx.text(label);
        // Picks the toggle vertically nearest the label among those to its right; orElseThrow
        // fails the test if no toggle is drawn.
        return ctx.draws.stream().filter(d -> d.kind() == 'R' && d.w() == 18 && d.h() == 10 && d.x() > l.x())
                .min(Comparator.comparingInt(d -> Math.abs(d.y() - l.y()))).orElseThrow();
    }

    /** The nth slider track: a long thin bar in the track colour (toggles share the colour). */
    private Draw track(int nth) {
        // Tracks are counted in draw order, and a track is more than three times wider than it is
        // tall.
        return ctx.draws.stream().filter(d -> d.kind() == 'R' && d.w() > 3 * d.h() && d.argb() == TRACK).toList().get(nth);
    }

    private void open(String moduleName) {
        click(ctx.text(moduleName));
        assertTrue(ctx.hasText("< Back"));
    }

    @Test
    void searchFiltersTheList() {
        // The click focuses the search field, which then receives the typed characters.
        click(ctx.text("Search"));
        view.charTyped('z');
        view.charTyped('z');
        render();
        assertTrue(ctx.hasText("No modules found"));

        // Two presses of 259 delete both typed characters; "CLO" then shows Clock, so the filter
        // ignores case.
        view.keyPressed(259, 0);
        view.keyPressed(259, 0);
        for (char c : "CLO".toCharArray()) view.charTyped(c);
        render();
        assertFalse(ctx.hasText("No modules found"));
        assertTrue(ctx.hasText("Clock"));
        assertFalse(ctx.hasText("Fps"));
    }

    @Test
    void rowAndInspectorTogglesFlipTheModule() {
        Module fps = engine.registry().get("fps");
        // Fps starts enabled, so the row toggle turns it off and the inspector toggle turns it
        // back on.
        click(toggleBy("Fps"));
        assertFalse(fps.enabled);

        open("Fps");
        click(toggleBy("Enabled"));
        assertTrue(fps.enabled);
        click(toggleBy("Background"));
        assertFalse(fps.background);
    }

    @Test
    void slidersAndAnchorCellMoveTheModule() {
        Module fps = engine.registry().get("fps");
        open("Fps");
        Draw scale = track(0);
        // A press at the right end gives the maximum of 2. Dragging 20 px left of the track clamps
        // at the minimum of 0.5, and the y of 0 is ignored.
        view.mouseClicked(scale.x() + scale.w(), scale.y(), 0);
        assertEquals(2f, fps.anchor.scale);
        // Once grabbed, the knob follows the cursor past the track's end.
        view.mouseDragged(scale.x() - 20, 0, 0, 0, 0);
        view.mouseReleased(scale.x() - 20, 0, 0);
        assertEquals(0.5f, fps.anchor.scale);

        Draw opacity = track(1);
        click(opacity.x() + opacity.w() / 2, opacity.y());
        assertEquals(0.55f, fps.anchor.opacity);
        assertTrue(ctx.hasText("55%"));

        // There are nine cells for the nine anchors. The last one drawn maps to BOTTOM_RIGHT, the
        // last in Anchor's row-by-row order, and choosing it zeroes both offsets.
        List<Draw> cells = ctx.draws.stream().filter(d -> d.kind() == 'R' && d.w() == 8 && d.h() == 8 && d.argb() != -1).toList();
        assertEquals(9, cells.size());
        click(cells.get(8));
        assertEquals(Anchor.BOTTOM_RIGHT, fps.anchor.anchor);
        assertEquals(0, fps.anchor.offsetX);
        assertEquals(0, fps.anchor.offsetY);
    }

    @Test
    void keyButtonCapturesRebindsAndUnbinds() {
        // The category tab shows its module count, so the label is built from byCategory.
        click(ctx.text("Utility " + engine.registry().byCategory(ModuleCategory.UTILITY).size()));
        open("Toggle Sprint");
        // K86 is the default binding as named by TestHooks.keyName.
        click(ctx.text("K86"));
        assertTrue(ctx.hasText("Press a key"));
        // While the button waits, the next key becomes the binding, and the label turns into K66.
        view.keyPressed(66, 0);
        render();
        assertEquals(66, engine.moduleKey("toggle_sprint").boundKey());

        click(ctx.text("K66"));
        // Pressing 261 while capturing unbinds the key, storing -1 and showing None.
        view.keyPressed(261, 0);
        render();
        assertEquals(-1, engine.moduleKey("toggle_sprint").boundKey());
        assertTrue(ctx.hasText("None"));
    }

    @Test
    void masterToggleHidesTheHud() {
        RecordingCtx hud = new RecordingCtx();
        click(toggleBy("HUD"));
        assertFalse(engine.config().model().masterEnabled);
        // With masterEnabled off, the HUD pass draws nothing at all.
        engine.onRenderHud(hud, hooks);
        assertTrue(hud.draws.isEmpty());

        click(toggleBy("HUD"));
        engine.onRenderHud(hud, hooks);
        assertTrue(hud.hasText("FPS"));
    }

    @Test
    void menuScaleSliderAppliesOnReleaseAndAutoClearsIt() {
        click(ctx.text("Settings"));
        assertTrue(ctx.hasText("Auto 100%"));

        Draw t = track(0);
        view.mouseClicked(t.x(), t.y(), 0);
        render();
        assertTrue(ctx.hasText("75%"));
        // The menu zooms live while the knob is held: 14 title characters at 6 px times 0.75.
        assertEquals(63, ctx.text("PURPLE OVERLAY").w());
        // The zoom moved the track, so it is looked up again in the new frame.
        t = track(0);
        view.mouseDragged(t.x() + t.w(), t.y(), 0, 0, 0);
        // The config keeps its value until the drag ends.
        assertEquals(0f, engine.config().model().menuScale);
        view.mouseReleased(t.x() + t.w(), t.y(), 0);
        // Only the release writes the value, and the right end stores 2.
        assertEquals(2f, engine.config().model().menuScale);
        render();
        assertTrue(ctx.hasText("200%"));

        // Auto puts menuScale back to 0, the value the settings page shows as Auto.
        click(ctx.text("Auto"));
        assertEquals(0f, engine.config().model().menuScale);
        assertTrue(ctx.hasText("Auto 100%"));
    }

    @Test
    void footerButtonsCloseOrSaveAndOpenTheEditor() {
        click(ctx.text("Done"));
        assertEquals(List.of("close"), hooks.calls);
        click(ctx.text("Edit HUD"));
        // Edit HUD adds only "editor" after Done's close, and by then the config file exists.
        assertEquals(List.of("close", "editor"), hooks.calls);
        assertTrue(Files.exists(dir.resolve("purpleoverlay.json")));
    }
}
