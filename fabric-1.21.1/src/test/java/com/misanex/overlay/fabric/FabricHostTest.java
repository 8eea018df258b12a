/*
 * Runs the mod in FabricGame and drives it with text scenarios. Scenario.play feeds input, ticks
 * and frame requests, then returns the recorded output, which the tests search for text lines such
 * as text "Fps" at 148,61 or for options lines. start builds a new game on the temp dir, enables
 * the named modules through OverlayEngine.get() before anything plays, and runs the scenario; play
 * continues on the same game. After each test, quit ends the game, which also writes the config.
 */
package com.misanex.overlay.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.ui.HudEditorScreen;
import com.misanex.overlay.ui.ModuleMenuScreen;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.fabric.FabricGame;
import stubs.host.Scenario;

/** The mod in the stand-in Minecraft 1.21.1 with Fabric, played as ./run plays it. */
class FabricHostTest {

    /**
     * Shared setup: the player at 10.5 64 -20.3 renders as "10 64 -21", each coordinate rounded
     * down, and fps 144 appears as "144".
     */
    private static final String WORLD = "player 10.5 64 -20.3 180\nworld 54000 dark_forest 12\nfps 144\ntick\n";

    @TempDir
    Path dir;
    private FabricGame game;

    private String start(String scenario, String... enabled) {
        game = new FabricGame(dir);
        // The engine exists once the game is built, so modules can be switched on before the
        // scenario's first tick.
        for (String id : enabled) OverlayEngine.get().registry().get(id).enabled = true;
        return play(scenario);
    }

    private String play(String scenario) {
        return Scenario.play(game, dir, scenario);
    }

    @AfterEach
    void quit() {
        play("quit");
    }

    @Test
    void hudDrawsFromTheGameState() {
        // The tab rows, armor line and two effects feed the tablist, armor and potions modules;
        // the effect kinds pick the two colours checked below.
        String out = start(WORLD + "tab Steve 42\ntab Alex 80\narmor 3 363 100\n"
                + "effect speed 1 1800 beneficial\neffect poison 0 200 harmful\ntick\nframe hud",
                "direction", "biome", "day_counter", "light_level", "ping", "armor", "potions", "tablist");
        for (String text : List.of("144", "10 64 -21", "N (-Z)", "Dark Forest", "Day", "12", "42ms", "263",
                "effect.minecraft.speed 2", "1:29", "effect.minecraft.poison", "Players (2)", "Alex", "80ms")) {
            assertTrue(out.contains("text \"" + text + "\""), text);
        }
        List<String> draws = game.frame().draws();
        assertTrue(draws.stream().anyMatch(d -> d.startsWith("sprite iron_helmet ")));
        assertTrue(draws.stream().anyMatch(d -> d.endsWith(" #FFFF5370")), "harmful colour");
        assertTrue(draws.stream().anyMatch(d -> d.endsWith(" #FF22C55E")), "beneficial colour");
    }

    @Test
    void zoomFullBrightAndToggleSprintReachTheOptionsAndPlayer() throws ReflectiveOperationException {
        // Each options line prints one state in turn: the baseline, 67 held, 87 and 86 held, 87
        // released, and then fullbright switched off. Sprinting is false again once 87 is
        // released.
        String out = start(WORLD + "tick\noptions\nkey 67 down\ntick 2\noptions\nkey 67 up\n"
                + "key 87 down\nkey 86 down\ntick 3\noptions\nkey 87 up\ntick\noptions",
                "zoom", "fullbright", "toggle_sprint");
        OverlayEngine.get().registry().get("fullbright").enabled = false;
        out += play("tick 2\noptions");
        assertEquals("""
                gamma 1.0 fov 70 sprinting false
                gamma 1.0 fov 30 sprinting false
                gamma 1.0 fov 70 sprinting true
                gamma 1.0 fov 70 sprinting false
                gamma 0.5 fov 70 sprinting false
                """, out);

        // Zoom rebound to a mouse button, as the Controls screen does it.
        Field mapping = FabricKeybind.class.getDeclaredField("mapping");
        mapping.setAccessible(true);
        ((class_304) mapping.get(OverlayEngine.get().moduleKey("zoom"))).method_1422(class_3675.class_307.field_1672.method_1447(3));
        class_304.method_1426();
        assertEquals("gamma 0.5 fov 30 sprinting false\n", play("mouse 3 down\ntick 2\noptions"));
    }

    @Test
    void menuAndEditorTakeInputThroughTheFabricScreens() {
        // Key 297 opens the menu. Scrolling -2 at 250,120 moves the Fps row from y 61 to y 13, 48
        // px up.
        String out = start(WORLD + "key 297 down\ntick\nkey 297 up\nframe menu\nmove 250 120\nscroll -2\nframe scrolled");
        assertInstanceOf(ModuleMenuScreen.class, class_310.method_1551().field_1755);
        assertTrue(out.contains("text \"Fps\" at 148,61") && out.contains("text \"Fps\" at 148,13"), out);

        // A click at 200,24 focuses search, and typing narrows the list to Zoom. The click at
        // 358,55 turns zoom on, and two presses of 256 leave field_1755 null.
        out = play("move 200 24\nmouse 0 down\nmouse 0 up\ntype zoom\nframe search\n"
                + "move 358 55\nmouse 0 down\nmouse 0 up\nkey 256 down\nkey 256 down");
        assertTrue(out.contains("text \"Zoom\" at 148,47") && !out.contains("\"Fps\""), out);
        assertTrue(OverlayEngine.get().registry().get("zoom").enabled);
        assertNull(class_310.method_1551().field_1755);

        play("tick\nkey 346 down\ntick\nkey 346 up\nframe editor");
        assertInstanceOf(HudEditorScreen.class, class_310.method_1551().field_1755);
        // Dragging from 20,228 to 100,150 moves the module that draws XYZ, then 256 leaves the
        // editor.
        out = play("move 20 228\nmouse 0 down\nmove 100 150\nmouse 0 up\nkey 256 down\nframe hud");
        assertNull(class_310.method_1551().field_1755);
        assertTrue(out.contains("text \"XYZ\" at 90,147"), out);
    }

    @Test
    void mouseClicksReachCpsThroughTheMouseMixin() {
        // Two presses of button 0 and one of button 1 give "2 | 1"; the releases add nothing,
        // since the mixin passes them as not pressed.
        String out = start(WORLD + "mouse 0 down\nmouse 0 up\nmouse 1 down\nmouse 1 up\nmouse 0 down\nframe hud", "cps");
        assertTrue(out.contains("text \"2 | 1\""), out);
    }

    @Test
    void configIsWrittenAtExitToTheConfigDirAndReadAtTheNextStart() {
        start(WORLD, "day_counter");
        OverlayEngine.get().moduleKey("zoom").setBoundKey(90);
        play("quit");
        assertTrue(Files.exists(dir.resolve("config/purpleoverlay.json")));

        // This start enables no module, so "Day" shows only because day_counter's state came back
        // from the file, as did the binding 90.
        String out = start(WORLD + "frame hud");
        assertTrue(out.contains("text \"Day\""), out);
        assertEquals(90, OverlayEngine.get().moduleKey("zoom").boundKey());
    }
}
