/*
 * Plays the 1.12.2 adapter through scripted scenarios: each test builds a LegacyGame over a fresh
 * temporary directory, feeds it newline-separated commands through Scenario.play and checks the
 * drawn text, the options readout, the open screen or the saved config. Modules are switched on
 * straight in the engine's registry, and later play calls on one game continue from the state the
 * earlier ones left.
 */
package com.misanex.overlay.legacy.v1122;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.legacy.GuiHudEditorWrapper;
import com.misanex.overlay.legacy.GuiModuleMenuWrapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.host.Scenario;
import stubs.legacy.LegacyGame;

/** The 1.12.2 adapter in the stand-in game, played as ./run plays it; keys are LWJGL 2 codes. */
class ForgeHostTest {

    private static final String IN_WORLD = "player 10.5 64 -20.3 180\nworld 54000 dark_forest 12";
    /** F8 opens the menu; the frame lays it out for the clicks after it. */
    private static final String MENU = "key 66 down\ntick\nkey 66 up\nframe menu";
    /** Search "zoo", then click Zoom's toggle. */
    private static final String TOGGLE_ZOOM = "move 200 24\nmouse 0 down\nmouse 0 up\ntype zoo\nframe search\n"
            + "move 358 54\nmouse 0 down\nmouse 0 up";

    /**
     * A second LegacyGame over the same directory reads the config/purpleoverlay.json that the
     * first one saved.
     */
    @TempDir
    Path dir;

    /** Each game ends as it would at quit, so its save hook does not wait for the JVM's exit. */
    @AfterEach
    void quit() {
        Scenario.runShutdownHooks();
    }

    /**
     * Joins with newlines, so one argument may itself hold several commands, as the constants
     * above do.
     */
    private String play(LegacyGame game, String... lines) {
        return Scenario.play(game, dir, String.join("\n", lines));
    }

    /**
     * Goes to the engine's live registry, so setting enabled takes effect without any config file.
     */
    private static Module module(String id) {
        return OverlayEngine.get().registry().get(id);
    }

    private static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    @Test
    void hudDrawsEachModuleFromTheGameState() {
        LegacyGame game = new LegacyGame(dir);
        for (String id : List.of("ping", "biome", "day_counter", "light_level", "direction", "armor", "potions", "tablist")) {
            module(id).enabled = true;
        }
        // Armour with max 363 and 63 damage leaves 300, and amplifier 1 lasting 1250 ticks shows
        // as speed 2 and 1:02, since 1250 / 20 is 62 whole seconds.
        String out = play(game, IN_WORLD, "fps 144", "tab Steve 42", "tab Alex 150", "armor 3 363 63",
                "effect speed 1 1250 beneficial", "tick", "frame hud");
        // Coordinates are floored, so -20.3 shows as -21, and 54000 / 24000 gives day 2.
        for (String text : List.of("144", "10 64 -21", "N (-Z)", "Dark Forest", "Day", "2", "Light", "12", "42ms",
                "300", "speed 2", "1:02", "Players (2)", "Alex", "150ms")) {
            assertTrue(out.contains("text \"" + text + "\""), text);
        }
        // The armour item is drawn as a sprite, so it is found in the canvas's draw log, not in
        // the text output.
        assertTrue(mc().canvas.draws().contains("sprite helmet at 242,166"), "armor item");
    }

    @Test
    void zoomFullBrightAndToggleSprintReachTheGameAndAreUndoneAtExit() {
        LegacyGame game = new LegacyGame(dir);
        for (String id : List.of("zoom", "fullbright", "toggle_sprint")) module(id).enabled = true;
        String out = play(game, IN_WORLD, "tick 2", "options", "key 46 down", "tick 2", "options", "key 46 up", "tick 2",
                "key 47 down", "tick", "key 47 up", "key 17 down", "tick 2", "options", "frame sprint",
                "key 17 up", "tick", "options", "key 46 down", "tick 2", "options", "quit", "options");
        // In order: fullbright's gamma 15.0, zoom's fov 21.0 while 46 is held, sprinting after 47
        // is tapped and 17 held, not sprinting once 17 is up, zoom again, and after quit the saved
        // gamma 0.5 and fov 70.0 even with 46 still held.
        assertEquals(List.of("gamma 15.0 fov 70.0 sprinting false", "gamma 15.0 fov 21.0 sprinting false",
                "gamma 15.0 fov 70.0 sprinting true", "gamma 15.0 fov 70.0 sprinting false",
                "gamma 15.0 fov 21.0 sprinting false", "gamma 0.5 fov 70.0 sprinting false"),
                out.lines().filter(l -> l.startsWith("gamma")).toList());
        assertTrue(out.contains("text \"Sprint\""));

        // Zoom rebound to mouse button 3 (code 3 - 100), as the Controls screen does it.
        game = new LegacyGame(dir);
        KeyBinding zoom = mc().field_71474_y.field_74324_K.stream()
                .filter(b -> b.func_151464_g().equals("key.purpleoverlay.zoom")).findFirst().orElseThrow();
        zoom.func_151462_b(-97);
        KeyBinding.func_74508_b();
        // With only mouse button 3 held, the rebound zoom must bring the fov to 21.0.
        assertTrue(play(game, IN_WORLD, "tick", "mouse 3 down", "tick 2", "options").contains("fov 21.0"));
    }

    @Test
    void f8OpensTheMenuAndRightAltTheEditorWhichTakeClicksDragsWheelAndKeys() {
        LegacyGame game = new LegacyGame(dir);
        String out = play(game, IN_WORLD, MENU);
        assertInstanceOf(GuiModuleMenuWrapper.class, mc().field_71462_r);
        // The menu stays open across play calls, so the search and toggle act on it before key 1
        // closes it.
        out = play(game, TOGGLE_ZOOM, "frame toggled", "key 1 down", "key 1 up");
        assertTrue(out.contains("text \"zoo_\"") && out.contains("text \"Zoom\""));
        assertTrue(module("zoom").enabled);
        assertNull(mc().field_71462_r, "Escape closes the menu");

        play(game, "key 184 down", "tick", "key 184 up", "frame editor");
        assertInstanceOf(GuiHudEditorWrapper.class, mc().field_71462_r);
        // Pressing at 20,228 and releasing at 200,150 drags the coordinates element to where XYZ
        // is then drawn; one wheel step scales it and key 1 closes the editor.
        out = play(game, "move 20 228", "mouse 0 down", "move 100 200", "move 200 150", "mouse 0 up", "scroll 1",
                "frame moved", "key 1 down", "key 1 up");
        assertTrue(out.contains("text \"XYZ\" at 193,149"), out);
        // One scroll step leaves scale 1.05, compared within 0.001 for float rounding.
        assertEquals(1.05F, module("coordinates").anchor.scale, 0.001F);
        assertNull(mc().field_71462_r);
    }

    @Test
    void mouseButtonsReachCps() {
        LegacyGame game = new LegacyGame(dir);
        module("cps").enabled = true;
        String out = play(game, IN_WORLD, "tick", "mouse 0 down", "mouse 0 up", "mouse 0 down", "mouse 0 up",
                "mouse 1 down", "mouse 1 up", "frame cps");
        // Left clicks come first: two left and one right give 2 | 1.
        assertTrue(out.contains("text \"2 | 1\""), out);
    }

    @Test
    void configIsWrittenAtExitAndAKeyReboundInTheMenuKeepsItsKey() throws Exception {
        LegacyGame game = new LegacyGame(dir);
        // Zoom's row opens its details; its key button then takes the next key, Z.
        play(game, IN_WORLD, MENU, TOGGLE_ZOOM, "frame toggled", "move 200 52", "mouse 0 down", "mouse 0 up",
                "frame details", "move 345 131", "mouse 0 down", "mouse 0 up", "key 44 down", "key 44 up", "quit");
        String saved = Files.readString(dir.resolve("config/purpleoverlay.json"));
        // Whitespace is stripped first, so the check holds however the JSON is indented.
        assertTrue(saved.replaceAll("\\s", "").contains("\"zoom\":{\"enabled\":true"), saved);

        // This game loads that config, so key 44 alone must zoom and the binding must report code
        // 44.
        game = new LegacyGame(dir);
        String out = play(game, IN_WORLD, "tick", "key 44 down", "tick 2", "options");
        assertTrue(out.contains("fov 21.0"), out);
        KeyBinding zoom = mc().field_71474_y.field_74324_K.stream()
                .filter(b -> b.func_151464_g().equals("key.purpleoverlay.zoom")).findFirst().orElseThrow();
        assertEquals(44, zoom.func_151463_i());
    }
}
