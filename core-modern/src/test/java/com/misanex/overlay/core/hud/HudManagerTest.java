package com.misanex.overlay.core.hud;

import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.RecordingCtx;
import com.misanex.overlay.core.TestHooks;
import com.misanex.overlay.core.module.Module;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** Where the HUD puts a scaled module, and that its hit box matches the drawing. */
class HudManagerTest {

    @TempDir
    Path dir;

    @Test
    void bottomRightModuleAtScaleTwoReachesTheCorner() {
        TestHooks hooks = new TestHooks();
        OverlayEngine engine = OverlayEngine.init(hooks, dir.resolve("purpleoverlay.json"));
        for (Module m : engine.registry().all()) m.enabled = false;
        Module fps = engine.registry().get("fps");
        fps.enabled = true;
        fps.anchor.anchor = Anchor.BOTTOM_RIGHT;
        fps.anchor.offsetX = 0;
        fps.anchor.offsetY = 0;
        fps.anchor.scale = 2f;
        fps.anchor.opacity = 0.5f;

        RecordingCtx ctx = new RecordingCtx();
        engine.onRenderHud(ctx, hooks);

        // "FPS 60" is 36 px + 20 padding wide and 15 high, doubled on screen. 427 / 2 rounds
        // up to 214 layout units, so the right edge lands one pixel past the screen's.
        int[] b = engine.hudManager().boundsOf(ctx, hooks, fps);
        assertArrayEquals(new int[]{316, 210, 112, 30}, b);
        RecordingCtx.Draw label = ctx.text("FPS");
        assertEquals(b[0] + 20, label.x());
        assertEquals(b[1] + 6, label.y());
        assertEquals(b[0] + 20 + 2 * 24, ctx.text("60").x());

        // The card fills the bounds, its alpha scaled by the opacity.
        RecordingCtx.Draw card = ctx.draws.get(0);
        assertEquals(new RecordingCtx.Draw('R', null, b[0], b[1], b[2], b[3], 0x5A151519), card);

        fps.background = false;
        ctx.draws.clear();
        engine.onRenderHud(ctx, hooks);
        assertEquals('T', ctx.draws.get(0).kind());
    }
}
