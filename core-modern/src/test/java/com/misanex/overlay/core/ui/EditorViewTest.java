/*
 * Tests EditorView by replaying mouse and key events at positions read from the frame it last
 * drew. setUp leaves only fps enabled and centred with no offset, then renders once. Each helper
 * sends its events and renders again, so the next lookup in ctx sees the updated layout. The view
 * edits fps.anchor in place, and the tests check that along with hudManager().boundsOf, the saved
 * file and hooks.calls.
 */
package com.misanex.overlay.core.ui;

import com.google.gson.JsonParser;
import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.RecordingCtx;
import com.misanex.overlay.core.TestHooks;
import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The HUD editor driven by clicks, drags, scroll and keys on its last rendered frame. */
class EditorViewTest {

    @TempDir
    Path dir;
    final TestHooks hooks = new TestHooks();
    final RecordingCtx ctx = new RecordingCtx();
    OverlayEngine engine;
    EditorView view;
    Module fps;

    /** Only FPS shown, centred: its box is 186,112 56x15 and its "FPS" label starts at 196,115. */
    @BeforeEach
    void setUp() {
        engine = OverlayEngine.init(hooks, dir.resolve("purpleoverlay.json"));
        for (Module m : engine.registry().all()) m.enabled = false;
        fps = engine.registry().get("fps");
        fps.enabled = true;
        fps.anchor.anchor = Anchor.CENTER;
        fps.anchor.offsetX = 0;
        fps.anchor.offsetY = 0;
        view = new EditorView(engine, hooks);
        // The helpers find their targets in ctx.draws, so a frame must exist before the first
        // click.
        render();
    }

    private void render() {
        ctx.draws.clear();
        view.render(ctx);
    }

    private void click(RecordingCtx.Draw d) {
        // Two pixels in from the drawn corner lands inside the element; a press and release at one
        // point make a click with no drag.
        view.mouseClicked(d.x() + 2, d.y() + 2, 0);
        view.mouseReleased(d.x() + 2, d.y() + 2, 0);
        render();
    }

    private void drag(double x0, double y0, double x1, double y1) {
        view.mouseClicked(x0, y0, 0);
        view.mouseDragged(x1, y1, 0, x1 - x0, y1 - y0);
        view.mouseReleased(x1, y1, 0);
        render();
    }

    @Test
    void snappedDropReAnchorsToTheNearestCornerWithoutMoving() {
        fps.anchor.scale = 2f;
        // Scale 2 doubles the box to 112x30, so the frame is redrawn before the label is looked
        // up.
        render();
        RecordingCtx.Draw label = ctx.text("FPS");
        // The box 158,104 moves to 358,204, which snaps to 360,208 on the 8 px grid.
        drag(label.x(), label.y(), label.x() + 200, label.y() + 100);

        assertEquals(Anchor.BOTTOM_RIGHT, fps.anchor.anchor);
        assertArrayEquals(new int[]{360, 208, 112, 30}, engine.hudManager().boundsOf(ctx, hooks, fps));
        // The label sits 20 px right of the box edge: 360 + 20.
        assertEquals(380, ctx.text("FPS").x());
    }

    @Test
    void unsnappedDragFollowsTheCursor() {
        click(ctx.text("Snap: On"));
        assertTrue(ctx.hasText("Snap: Off"));
        // The press at 198,117 is inside the box at 186,112. The 13,5 move becomes the offset, and
        // the label goes from 196 to 209.
        drag(198, 117, 211, 122);

        assertEquals(Anchor.CENTER, fps.anchor.anchor);
        assertEquals(13, fps.anchor.offsetX);
        assertEquals(5, fps.anchor.offsetY);
        assertEquals(209, ctx.text("FPS").x());
    }

    @Test
    void scrollScalesAndArrowsNudgeTheSelection() {
        // With nothing selected, the key is not handled.
        assertFalse(view.keyPressed(263, 0));
        assertTrue(view.mouseScrolled(200, 118, 1));
        assertEquals(1.05f, fps.anchor.scale);
        // Nothing under the cursor and nothing selected.
        assertFalse(view.mouseScrolled(20, 200, -1));

        render();
        click(ctx.text("FPS"));
        // Each press of 263 takes offsetX down by one, and the press of 264 takes offsetY up by
        // one.
        view.keyPressed(263, 0);
        view.keyPressed(263, 0);
        view.keyPressed(264, 0);
        assertEquals(-2, fps.anchor.offsetX);
        assertEquals(1, fps.anchor.offsetY);
        // Away from every module the scroll falls to the selection.
        assertTrue(view.mouseScrolled(20, 200, -1));
        // Scale goes from 1.05 to 1.0 to 0.95: a scroll of -3 moves it by the same 0.05 as a
        // scroll of -1, so only the sign counts.
        assertTrue(view.mouseScrolled(20, 200, -3));
        assertEquals(0.95f, fps.anchor.scale);

        view.keyPressed(engine.editorKeyCode(), 0);
        // Only "close" is logged, so none of the earlier steps opened a screen.
        assertEquals(List.of("close"), hooks.calls);
    }

    @Test
    void panelAdjustsAndResetsAndBackSaves() throws Exception {
        click(ctx.text("FPS"));
        // The first "+" raises scale by 0.05; the second "-", pressed twice, lowers opacity to
        // 0.8.
        click(ctx.text("+", 0));
        click(ctx.text("-", 1));
        click(ctx.text("-", 1));
        assertEquals(1.05f, fps.anchor.scale);
        assertEquals(0.8f, fps.anchor.opacity);
        assertTrue(ctx.hasText("105%"));
        assertTrue(ctx.hasText("80%"));

        click(ctx.text("< Menu"));
        assertEquals(List.of("menu"), hooks.calls);
        var saved = JsonParser.parseString(Files.readString(dir.resolve("purpleoverlay.json")))
                .getAsJsonObject().getAsJsonObject("modules").getAsJsonObject("fps");
        assertEquals(1.05f, saved.get("scale").getAsFloat());
        assertEquals("CENTER", saved.get("anchor").getAsString());

        // Reset comes after the save, so the file keeps the adjusted values; Reset itself restores
        // the defaults recorded when the module was registered.
        click(ctx.text("Reset"));
        assertEquals(Anchor.TOP_LEFT, fps.anchor.anchor);
        assertEquals(3, fps.anchor.offsetX);
        assertEquals(1f, fps.anchor.scale);
        assertEquals(1f, fps.anchor.opacity);
    }
}
