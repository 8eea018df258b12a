/*
 * Runs the NeoForge 1.21.1 build end to end through Scenario.play. It feeds scripts of ticks, GLFW
 * key codes, mouse events and frames to a NeoForgeGame in a per-test temporary folder. It then
 * checks the drawn text, the printed options line and the open screen. Each test starts with the
 * player in a world after one tick and ends with "quit" so the exit hooks save into that folder.
 * Most tests turn modules on by setting their flags in the engine registry, while the menu and
 * config tests reach the same state through clicks.
 */
package com.misanex.overlay.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.ui.HudEditorScreen;
import com.misanex.overlay.ui.ModuleMenuScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.host.Scenario;
import stubs.neoforge.NeoForgeGame;

/** The mod in the NeoForge 1.21.1 stand-in host, played as ./run plays it. */
class NeoForgeHostTest {

    @TempDir
    Path dir;
    /**
     * The config test replaces this with a second game on the same folder, so the closing quit
     * then acts on that game.
     */
    NeoForgeGame game;

    @BeforeEach
    void start() {
        game = new NeoForgeGame(dir);
        // Every test starts from this state, so the first frame already shows FPS 144 and the
        // position 10.5, 64, -20.3 as "10 64 -21".
        play("player 10.5 64 -20.3 180\nworld 54000 dark_forest 12\nfps 144\ntick");
    }

    /** Runs the mod's exit hooks while the test's folder still stands. */
    @AfterEach
    void quit() {
        play("quit");
    }

    String play(String scenario) {
        return Scenario.play(game, dir, scenario);
    }

    static Module module(String id) {
        return OverlayEngine.get().registry().get(id);
    }

    /**
     * Sets the flags directly rather than clicking through the menu.
     */
    static void enable(String... ids) {
        for (String id : ids) module(id).enabled = true;
    }

    static void assertHas(String out, String... texts) {
        // Matches the whole quoted text, so "2" must be drawn as its own string and is not
        // satisfied by "42ms". A failure prints the full output.
        for (String t : texts) assertTrue(out.contains("text \"" + t + "\""), t + " in\n" + out);
    }

    @Test
    void hudDrawsTheGameStateThroughHooksAndHudCtx() {
        String before = play("frame hud");
        assertHas(before, "FPS", "144", "XYZ", "10 64 -21");
        // Biome stays off until it is enabled below. The "frame hud" command also writes hud.png
        // into the folder.
        assertFalse(before.contains("Dark Forest"));
        assertTrue(Files.exists(dir.resolve("hud.png")));

        enable("ping", "biome", "day_counter", "light_level", "direction", "armor", "potions", "tablist");
        String out = play("""
                tab Steve 42
                tab Alex 80
                armor 3 363 63
                effect speed 1 1300 beneficial
                tick
                frame hud""");
        // The potion name prints as its translation key, with amplifier 1 shown as level 2. The
        // 1300 ticks at 20 per second are 65 s, shown as "1:05", and durability 363 minus 63
        // damage gives "300".
        assertHas(out, "42ms", "Dark Forest", "Day", "2", "Light", "12", "Facing", "N (-Z)", "300",
                "effect.minecraft.speed 2", "1:05", "Players (2)", "Steve", "Alex", "80ms");
        // With no player, nothing of the HUD is drawn, not even FPS.
        assertFalse(play("noplayer\nframe none").contains("FPS"));
    }

    @Test
    void zoomFullBrightAndToggleSprintReachOptionsAndPlayer() {
        enable("zoom", "fullbright", "toggle_sprint");
        // Holding key 67 for two ticks zooms to fov 30, and gamma reads 1.0 while fullbright is
        // on.
        assertEquals("gamma 1.0 fov 30 sprinting false\n", play("tick\nkey 67 down\ntick 2\noptions"));
        assertEquals("gamma 1.0 fov 70 sprinting false\n", play("key 67 up\ntick 2\noptions"));
        // With fullbright off, gamma returns to 0.5. A press of 86 followed by holding 87 for two
        // ticks then leaves sprinting true.
        module("fullbright").enabled = false;
        assertEquals("gamma 0.5 fov 70 sprinting true\n",
                play("key 86 down\ntick\nkey 86 up\nkey 87 down\ntick 2\noptions"));
        assertHas(play("frame sprint"), "Sprint");

        // Zoom rebound to a mouse button, as the Controls screen does it.
        KeyMapping zoom = game.mc.options.keyMappings.stream()
                .filter(m -> m.getName().equals("key.purpleoverlay.zoom")).findFirst().orElseThrow();
        zoom.setKey(InputConstants.Type.MOUSE.getOrCreate(3));
        // The key lookup is rebuilt after setKey, so mouse button 3 alone now zooms to fov 30.
        KeyMapping.resetMapping();
        assertEquals("gamma 0.5 fov 30 sprinting true\n", play("mouse 3 down\ntick 2\noptions"));
    }

    @Test
    void f8OpensTheMenuAndRightAltTheEditor() {
        // Pressing 297 (F8) across a tick opens the module menu.
        play("key 297 down\ntick\nkey 297 up");
        assertInstanceOf(ModuleMenuScreen.class, game.mc.screen);
        assertHas(play("frame menu"), "PURPLE OVERLAY", "Ping");

        // The click at 356,93 turns Ping on.
        play("move 356 93\nmouse 0 down\nmouse 0 up");
        assertTrue(module("ping").enabled);
        // One notch of scroll down over the list moves Ping up, so it is drawn at 148,61.
        assertTrue(play("move 300 150\nscroll -1\nframe scrolled").contains("text \"Ping\" at 148,61"));
        String found = play("move 200 25\nmouse 0 down\nmouse 0 up\ntype bio\nframe search");
        // Typing "bio" into the search field keeps Biome and filters out Ping.
        assertHas(found, "bio_", "Biome");
        assertFalse(found.contains("\"Ping\""));
        // The first Escape (256) leaves the search and the second closes the menu.
        play("key 256 down\nkey 256 up\nkey 256 down");
        assertNull(game.mc.screen);

        play("key 346 down\ntick\nkey 346 up\nframe editor");
        assertInstanceOf(HudEditorScreen.class, game.mc.screen);
        Module xyz = module("coordinates");
        // After a click and release, a drag from 20,228 to 200,130 and one notch of scroll leave
        // coordinates anchored at CENTER with scale 1.05.
        play("move 20 228\nmouse 0 down\nmouse 0 up\nmouse 0 down\nmove 120 160\nmove 200 130\nmouse 0 up\nscroll 1");
        assertEquals(Anchor.CENTER, xyz.anchor.anchor);
        assertEquals(1.05F, xyz.anchor.scale, 1e-6);
        play("key 256 down");
        assertNull(game.mc.screen);
    }

    @Test
    void mouseClicksReachCpsThroughMouseMixin() {
        enable("cps");
        play("mouse 0 down\nmouse 0 up\nmouse 0 down\nmouse 0 up\nmouse 1 down\nmouse 1 up");
        // Left clicks come first, so two left and one right show as "2 | 1".
        assertHas(play("frame cps"), "CPS", "2 | 1");
    }

    @Test
    void configIsWrittenAtExitAndReadAtNextStart() {
        // Through the menu, this turns Ping on and searches "zoom". It then clicks at 200,50 and
        // 300,131 and presses key 90, which by the last assertion leaves zoom bound to 90 after
        // the restart.
        play("""
                key 297 down
                tick
                key 297 up
                frame menu
                move 356 93
                mouse 0 down
                mouse 0 up
                move 200 25
                mouse 0 down
                mouse 0 up
                type zoom
                frame search
                move 200 50
                mouse 0 down
                mouse 0 up
                frame zoom
                move 300 131
                mouse 0 down
                mouse 0 up
                key 90 down
                key 90 up""");
        Path config = dir.resolve("config/purpleoverlay.json");
        // Zoom is enabled directly, so its flag is saved along with the rest.
        module("zoom").enabled = true;
        // Two Escapes close the screens, and quit writes config/purpleoverlay.json.
        play("key 256 down\nkey 256 down\nquit");
        assertTrue(Files.exists(config));

        // A new game on the same folder reads that file back.
        game = new NeoForgeGame(dir);
        assertTrue(module("ping").enabled && module("zoom").enabled);
        // Gamma 0.5 shows fullbright stayed off, and the saved binding lets key 90 zoom to fov 30.
        assertEquals("gamma 0.5 fov 30 sprinting false\n",
                play("player 0 64 0 0\ntick\nkey 90 down\ntick 2\noptions"));
        assertEquals(90, OverlayEngine.get().moduleKey("zoom").boundKey());
    }
}
