/*
 * Plays the mod in a Forge 1.20.1 game through scenarios of newline-ended commands and checks the
 * drawn text, the PNG frames saved in the temporary directory, the options readout and
 * config/purpleoverlay.json. Clicks are mostly aimed from where a label was drawn, so they follow
 * the layout. Tests needing every module call enableAll, which edits the config before the game
 * that reads it starts.
 */
package com.misanex.overlay.forge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.InputConstants;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.forge1201.ForgeGame;
import stubs.host.Scenario;

/** The mod in the stand-in Forge 1.20.1 game, played as ./run plays it. */
class ForgeHostTest {

    private static final String MENU = "key 297 down\ntick\nkey 297 up\n";

    @TempDir
    Path dir;

    private String play(ForgeGame game, String scenario) {
        return Scenario.play(game, dir, scenario);
    }

    /**
     * Ends in a newline so clicks can be chained with other commands.
     */
    private static String click(int x, int y) {
        return "move " + x + " " + y + "\nmouse 0 down\nmouse 0 up\n";
    }

    /** Where a text was first drawn, in GUI pixels. */
    private static int[] at(String out, String text) {
        // Pattern.quote keeps labels literal; only the first match is used.
        Matcher m = Pattern.compile("text \"" + Pattern.quote(text) + "\" at (\\d+),(\\d+)").matcher(out);
        assertTrue(m.find(), text + " not drawn in\n" + out);
        return new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    /** The text drawn right after a label: the module's value. */
    private static String value(String out, String label) {
        // The value must be the very next draw, on the line right after the label.
        Matcher m = Pattern.compile("text \"" + Pattern.quote(label) + "\" at \\S+\\Rtext \"(.*?)\" at").matcher(out);
        assertTrue(m.find(), label + " not drawn in\n" + out);
        return m.group(1);
    }

    /** Whether a box of the frame's PNG (GUI pixels, scale 2) holds a pixel of that colour. */
    private boolean painted(String frame, int x, int y, int w, int h, int rgb) throws IOException {
        BufferedImage image = ImageIO.read(dir.resolve(frame + ".png").toFile());
        // Each GUI pixel is 2×2 in the image, so x 10 with width 3 scans columns 20 to 25; alpha
        // is masked off before comparing.
        for (int px = 2 * x; px < 2 * (x + w); px++) {
            for (int py = 2 * y; py < 2 * (y + h); py++) {
                if ((image.getRGB(px, py) & 0xFFFFFF) == rgb) return true;
            }
        }
        return false;
    }

    private JsonObject module(String id) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve("config/purpleoverlay.json")))
                .getAsJsonObject().getAsJsonObject("modules").getAsJsonObject(id);
    }

    /** A first game writes the default config at exit; every module is then switched on in it. */
    private void enableAll() throws IOException {
        // Quitting at once makes the game write its defaults; only the exact text "enabled": false
        // is replaced, at every match.
        play(new ForgeGame(dir), "quit");
        Path config = dir.resolve("config/purpleoverlay.json");
        Files.writeString(config, Files.readString(config).replace("\"enabled\": false", "\"enabled\": true"));
    }

    @Test
    void hudDrawsEachModuleFromTheGame() throws IOException {
        String first = play(new ForgeGame(dir), "player 10.5 64 -20.3 180\nfps 144\ntick\nframe hud\nquit");
        assertEquals("144", value(first, "FPS"));
        assertEquals("10 64 -21", value(first, "XYZ"));
        // The default HUD has FPS and XYZ, each drawn as a label line and a value line.
        assertEquals(4, first.lines().count(), "only FPS and XYZ by default");

        enableAll();
        ForgeGame game = new ForgeGame(dir);
        String unknown = play(game, "player 10.5 64 -20.3 180\ntab Steve 42\ntab Alex 120\narmor 3 363 63\n"
                + "effect speed 1 1800 beneficial\nfps 144\ntick\nframe hud");
        assertFalse(unknown.contains("\"Biome\""), "hidden while the biome is unknown");
        // Key 87 and the left button are left held for the key display and CPS.
        String hud = play(game, "world 54000 dark_forest 12\nkey 87 down\nmouse 0 down\nframe hud");
        assertEquals("42ms", value(hud, "Ping"));
        assertTrue(value(hud, "RAM").matches("\\d+/\\d+ MB"));
        assertEquals("10 64 -21", value(hud, "XYZ"));
        assertEquals("Dark Forest", value(hud, "Biome"));
        assertEquals("2", value(hud, "Day"));
        assertTrue(value(hud, "Time").matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("N (-Z)", value(hud, "Facing"));
        assertEquals("1 | 0", value(hud, "CPS"));
        // Day 2 is 54000 / 24000, one held press reads 1 | 0, and 1800 ticks / 20 give 90 s, shown
        // as 1:30; amplifier 1 shows as level 2.
        assertEquals("1:30", value(hud, "effect.minecraft.speed 2"));
        // 363 - 63 leaves 300.
        at(hud, "300");
        assertEquals("Steve", value(hud, "Players (2)"));
        assertEquals("120ms", value(hud, "Alex"));
        int[] light = at(hud, "12");
        assertTrue(painted("hud", light[0], light[1], 12, 8, 0x22C55E), "light 12 is green");
        int[] w = at(hud, "W");
        int[] s = at(hud, "S");
        // The strip 3 pixels left of a key label must carry the accent colour only while that key
        // is held.
        assertTrue(painted("hud", w[0] - 3, w[1] - 2, 3, 13, 0x7C3AED), "held W is lit");
        assertFalse(painted("hud", s[0] - 3, s[1] - 2, 3, 13, 0x7C3AED), "S is not held");
        assertTrue(painted("hud", at(hud, "LMB")[0] - 2, w[1] + 33, 2, 8, 0x7C3AED), "held LMB is lit");

        String dark = play(game, "world 54000 dark_forest 0\nframe dark\nquit");
        light = at(dark, "0");
        assertTrue(painted("dark", light[0], light[1], 6, 8, 0xFF5370), "light 0 is red");
    }

    @Test
    void zoomFullBrightAndToggleSprintDriveTheGame() throws IOException {
        enableAll();
        ForgeGame game = new ForgeGame(dir);
        // Fullbright shows as 1.0 because applyPerTickState caps gamma there.
        assertEquals("gamma 1.0 fov 70 sprinting false\n", play(game, "player 0 64 0 0\ntick\noptions"));
        // Zoom's scaled fov is raised to the clamp's floor of 30.
        assertEquals("gamma 1.0 fov 30 sprinting false\n", play(game, "key 67 down\ntick 2\noptions"));
        assertEquals("gamma 1.0 fov 70 sprinting false\n", play(game, "key 67 up\ntick 2\noptions"));
        // Key 86 turns force sprint on, which applies only while forward, key 87, is held.
        String sprint = play(game, "key 86 down\ntick\nkey 86 up\nkey 87 down\ntick 3\noptions\nframe hud");
        assertTrue(sprint.startsWith("gamma 1.0 fov 70 sprinting true\n"));
        at(sprint, "Sprint");
        // Zoom rebound to a mouse button, as the Controls screen does it.
        KeyMapping zoom = game.mc.f_91066_.keyMappings.stream()
                .filter(m -> m.m_90860_().equals("key.purpleoverlay.zoom")).findFirst().orElseThrow();
        // A MOUSE-type key makes ForgeKeybind read the mapping's pressed state, set by the mouse
        // handler, instead of polling the keyboard.
        zoom.m_90848_(InputConstants.Type.MOUSE.m_84895_(3));
        KeyMapping.m_90854_();
        assertEquals("gamma 1.0 fov 30 sprinting true\n", play(game, "mouse 3 down\ntick 2\noptions\nmouse 3 up"));

        String menu = play(game, "key 87 up\n" + MENU + "frame menu");
        int[] visual = at(menu, "Visual 2");
        menu = play(game, click(visual[0] + 3, visual[1] + 3) + "frame menu");
        // x 355 is the toggle column; after Esc, two ticks let the override lapse and the saved
        // gamma return.
        play(game, click(355, at(menu, "Fullbright")[1] + 5) + "key 256 down\nkey 256 up\ntick 2");
        // Sprinting stays true, as applyPerTickState never sets it back to false.
        assertEquals("gamma 0.5 fov 70 sprinting true\n", play(game, "options\nquit"));
    }

    @Test
    void menuAndEditorWorkThroughTheForgeScreens() throws IOException {
        ForgeGame game = new ForgeGame(dir);
        String menu = play(game, "player 0 64 0 0\n" + MENU + "frame menu");
        at(menu, "PURPLE OVERLAY");
        // isInGame is false while a screen is open, so no HUD is drawn under it.
        assertFalse(menu.contains("\"XYZ\""), "no HUD under an open screen");
        String hud = play(game, click(355, at(menu, "Ping")[1] + 5) + "key 256 down\nkey 256 up\nframe hud");
        // 0ms, as the player has no tab entry here.
        assertEquals("0ms", value(hud, "Ping"));
        // Read before any quit, so Esc alone must have saved it.
        assertTrue(module("ping").get("enabled").getAsBoolean(), "saved on Esc");

        String editor = play(game, "key 346 down\ntick\nkey 346 up\nframe editor");
        at(editor, "HUD EDITOR");
        hud = play(game, "move 52 4\nmouse 0 down\nmove 242 116\nmouse 0 up\nkey 256 down\nkey 256 up\nframe hud");
        // The drag from 52,4 to 242,116 must leave FPS at 202,115 with its anchor saved as CENTER.
        assertArrayEquals(new int[] {202, 115}, at(hud, "FPS"));
        assertEquals("CENTER", module("fps").get("anchor").getAsString());

        int[] master = at(play(game, MENU + "frame menu"), "HUD");
        // With the master toggle off the frame draws nothing, and quit adds no output.
        assertEquals("", play(game, click(master[0] + 32, master[1] + 4) + "key 256 down\nframe hud\nquit"),
                "nothing while the master toggle is off");
    }

    @Test
    void mouseClicksReachCpsThroughMouseMixin() throws IOException {
        enableAll();
        String hud = play(new ForgeGame(dir), "player 0 64 0 0\nmouse 0 down\nmouse 0 up\nmouse 0 down\nmouse 0 up\n"
                + "mouse 1 down\nmouse 1 up\nframe hud\nquit");
        // Each press reaches the engine through MouseMixin: two left and one right give 2 | 1.
        assertEquals("2 | 1", value(hud, "CPS"));
    }

    @Test
    void configIsWrittenAtExitAndReadAtNextStartWithKeyRebinds() throws IOException {
        ForgeGame game = new ForgeGame(dir);
        String menu = play(game, "player 0 64 0 0\n" + MENU + "frame menu");
        int[] visual = at(menu, "Visual 2");
        menu = play(game, click(visual[0] + 3, visual[1] + 3) + "frame menu");
        int[] zoom = at(menu, "Zoom");
        String detail = play(game, click(zoom[0] + 3, zoom[1] + 3) + "frame detail");
        int[] key = at(detail, "key.keyboard.c");
        // Turns Zoom on, arms its key button, presses key 90, then two Esc presses leave the
        // detail and the menu.
        play(game, click(355, at(detail, "Enabled")[1] + 3) + click(key[0] + 3, key[1] + 3)
                + "key 90 down\nkey 90 up\nkey 256 down\nkey 256 up\nkey 256 down\nkey 256 up\ntick");
        // The file is deleted so the check below shows that quit writes it.
        Files.delete(dir.resolve("config/purpleoverlay.json"));
        play(game, "quit");
        assertEquals(90, module("zoom").get("boundKey").getAsInt(), "written at exit");

        game = new ForgeGame(dir);
        // A new game must zoom on key 90; fullbright is off in this test, so gamma stays 0.5.
        assertEquals("gamma 0.5 fov 30 sprinting false\n", play(game, "player 0 64 0 0\ntick\nkey 90 down\ntick 2\noptions"));
        // The old key 67 no longer zooms.
        assertEquals("gamma 0.5 fov 70 sprinting false\n", play(game, "key 90 up\nkey 67 down\ntick 2\noptions\nquit"));
    }
}
