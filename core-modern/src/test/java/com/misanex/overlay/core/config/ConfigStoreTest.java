/*
 * Tests that the engine loads, migrates and saves its config file. Each test runs in a fresh temp
 * dir: write() puts raw content at config/purpleoverlay.json, init() builds the engine from that
 * path, and saved() parses what saveConfig wrote back. State is checked both through the module
 * registry and through config().model(). A second init on the same path reads what the first
 * engine saved.
 */
package com.misanex.overlay.core.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.TestHooks;
import com.misanex.overlay.core.hud.Anchor;
import com.misanex.overlay.core.module.Module;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** Loading, migrating and saving the config through the engine. */
class ConfigStoreTest {

    @TempDir
    Path dir;
    /**
     * JUnit makes a new test instance per method by default, so each test starts with fresh hooks.
     */
    final TestHooks hooks = new TestHooks();

    private OverlayEngine init() {
        return OverlayEngine.init(hooks, dir.resolve("config/purpleoverlay.json"));
    }

    private void write(String json) throws Exception {
        // The file lives in a subdirectory, and Files.writeString does not create parent
        // directories.
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/purpleoverlay.json"), json);
    }

    private JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("config/purpleoverlay.json"))).getAsJsonObject();
    }

    /** "missing" writes no file; each other case would turn the HUD off and FPS off if it were read. */
    @ParameterizedTest
    @ValueSource(strings = {"missing", "", "{\"masterEnabled\": false, \"modules\": {\"fps\": {\"enabled\": false}",
            "{\"masterEnabled\": false, \"modules\": null}"})
    void unreadableFilesFallBackToDefaults(String content) throws Exception {
        // Besides the absent file, the cases are an empty file, JSON cut off before its closing
        // braces, and a modules value of null; all of them must give the same defaults.
        if (!content.equals("missing")) write(content);
        OverlayEngine engine = init();

        ConfigModel model = engine.config().model();
        assertTrue(model.masterEnabled);
        assertEquals(0f, model.menuScale);
        assertTrue(engine.registry().get("fps").enabled);
        assertTrue(engine.registry().get("coordinates").enabled);
        assertFalse(engine.registry().get("clock").enabled);
        // Even with no usable file, the model holds one entry per registered module.
        assertEquals(engine.registry().size(), model.modules.size());
        assertEquals(86, model.modules.get("toggle_sprint").boundKey);
    }

    @Test
    void schemaOneTurnsBackgroundsOnAndKeepsUnknownModules() throws Exception {
        // The file sets background false for fps, yet after loading it reads true, while ghost's
        // data is carried through to the save with offsetX 7.
        write("{\"schemaVersion\": 1, \"modules\": {"
                + "\"fps\": {\"enabled\": false, \"background\": false, \"anchor\": \"BOTTOM_RIGHT\", \"offsetX\": -5, \"scale\": 1.5},"
                + "\"ghost\": {\"enabled\": true, \"offsetX\": 7}}}");
        OverlayEngine engine = init();

        Module fps = engine.registry().get("fps");
        assertFalse(fps.enabled);
        assertTrue(fps.background);
        assertEquals(Anchor.BOTTOM_RIGHT, fps.anchor.anchor);
        assertEquals(-5, fps.anchor.offsetX);
        assertEquals(1.5f, fps.anchor.scale);
        // A module the file does not name gets its defaults.
        assertTrue(engine.registry().get("coordinates").enabled);

        // Saving writes schemaVersion 2, so the next load skips the schema 1 migration.
        engine.saveConfig();
        JsonObject json = saved();
        assertEquals(2, json.get("schemaVersion").getAsInt());
        assertEquals(7, json.getAsJsonObject("modules").getAsJsonObject("ghost").get("offsetX").getAsInt());
    }

    @Test
    void savedStateAndKeyRebindsComeBackOnReload() throws Exception {
        OverlayEngine engine = init();
        Module clock = engine.registry().get("clock");
        clock.enabled = true;
        clock.background = false;
        clock.anchor.anchor = Anchor.CENTER;
        clock.anchor.offsetY = 12;
        clock.anchor.opacity = 0.4f;
        engine.config().model().masterEnabled = false;
        engine.config().model().menuScale = 1.25f;
        // A bound key of -1 is saved and restored like any other value.
        engine.moduleKey("toggle_sprint").setBoundKey(70);
        engine.moduleKey("zoom").setBoundKey(-1);
        engine.saveConfig();

        // The path is the same, so this engine reads the file just saved.
        engine = init();
        clock = engine.registry().get("clock");
        assertTrue(clock.enabled);
        // Schema 2 files are not migrated, so the background stays off.
        assertFalse(clock.background);
        assertEquals(Anchor.CENTER, clock.anchor.anchor);
        assertEquals(12, clock.anchor.offsetY);
        assertEquals(0.4f, clock.anchor.opacity);
        assertFalse(engine.config().model().masterEnabled);
        assertEquals(1.25f, engine.config().model().menuScale);

        // Keys are registered with their defaults; the saved ones are pushed on the first tick.
        assertEquals(86, engine.moduleKey("toggle_sprint").boundKey());
        // The order matters: the first assertion would fail after this tick, which copies the
        // saved bindings onto the registered handles.
        engine.onClientTick(hooks);
        assertEquals(70, engine.moduleKey("toggle_sprint").boundKey());
        assertEquals(-1, engine.moduleKey("zoom").boundKey());
    }
}
