/*
 * Keeps per-module settings in a JSON file and moves them between that file and the registered
 * modules. load reads the file with Gson, falls back to a fresh model when the file is absent,
 * empty or unreadable, and then runs three steps in order: upgrade old schemas, add entries for
 * modules the file lacks, and copy every entry onto its module. save first copies the live module
 * fields back into the model and then writes the whole model as pretty-printed JSON. Both
 * directions share the one model held here.
 */
package com.misanex.overlay.core.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.misanex.overlay.core.hud.AnchorModel;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleRegistry;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;

public final class ConfigStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path file;
    private ConfigModel model = new ConfigModel();

    public ConfigStore(Path file) { this.file = file; }
    public ConfigModel model() { return model; }

    public void load(ModuleRegistry registry) {
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                ConfigModel loaded = GSON.fromJson(r, ConfigModel.class);
                // Gson returns null for an empty file; in that case the model built in the
                // constructor stays in place.
                if (loaded != null) model = loaded;
            } catch (IOException | RuntimeException e) {
                model = new ConfigModel();
                // The unreadable file is kept beside it as .bak, so the next save loses none of it.
                System.err.println("Purple Overlay: " + file + " could not be read, defaults are used: " + e);
                try {
                    Files.copy(file, file.resolveSibling(file.getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException ignored) {}
            }
        }
        // A file whose JSON has no modules object leaves this map null, and the later loops would
        // fail on it, so the whole model is replaced with a new one.
        if (model.modules == null) model = new ConfigModel();
        // migrate runs before applyDefaults, so only entries read from an old file are forced to
        // show a background; entries added for new modules keep the module's own flag.
        migrate();
        applyDefaults(registry);
        applyToModules(registry);
    }

    public void save(ModuleRegistry registry) {
        captureFromModules(registry);
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(model, w);
            }
        } catch (IOException e) {
            // A failed write is reported, not thrown at the caller.
            System.err.println("Purple Overlay: " + file + " could not be saved: " + e);
        }
    }

    /** Schema below 2: turn the card background on for every saved module. */
    private void migrate() {
        if (model.schemaVersion < 2) {
            for (ModuleState st : model.modules.values()) st.background = true;
            model.schemaVersion = 2;
        }
    }

    private void applyDefaults(ModuleRegistry registry) {
        for (Module m : registry.all()) {
            if (!model.modules.containsKey(m.id())) {
                ModuleState st = new ModuleState();
                st.enabled = m.defaultEnabled();
                st.anchor = m.anchor.anchor;
                st.offsetX = m.anchor.offsetX;
                st.offsetY = m.anchor.offsetY;
                st.scale = m.anchor.scale;
                st.opacity = m.anchor.opacity;
                st.background = m.background;
                // -1 stands for a module with no default keybind.
                st.boundKey = m.keyBindDefault() == null ? -1 : m.keyBindDefault();
                model.modules.put(m.id(), st);
            }
        }
    }

    private void applyToModules(ModuleRegistry registry) {
        for (Map.Entry<String, ModuleState> entry : model.modules.entrySet()) {
            Module module = registry.get(entry.getKey());
            // Entries for ids that no module is registered under are skipped but stay in the
            // model, so save writes them back unchanged.
            if (module == null) continue;
            ModuleState st = entry.getValue();
            module.enabled = st.enabled;
            AnchorModel anchor = module.anchor;
            if (st.anchor != null) anchor.anchor = st.anchor;
            anchor.offsetX = st.offsetX;
            anchor.offsetY = st.offsetY;
            // A saved scale of 0 or below would break the division by scale when drawing, so 1.0
            // is used in its place.
            anchor.scale = st.scale <= 0 ? 1.0f : st.scale;
            anchor.opacity = st.opacity;
            module.background = st.background;
        }
    }

    private void captureFromModules(ModuleRegistry registry) {
        for (Module m : registry.all()) {
            ModuleState st = model.modules.get(m.id());
            // A module registered after load still gets an entry here. boundKey is not copied in
            // this method, so a new entry keeps the field's initial value.
            if (st == null) { st = new ModuleState(); model.modules.put(m.id(), st); }
            st.enabled = m.enabled;
            st.anchor = m.anchor.anchor;
            st.offsetX = m.anchor.offsetX;
            st.offsetY = m.anchor.offsetY;
            st.scale = m.anchor.scale;
            st.opacity = m.anchor.opacity;
            st.background = m.background;
        }
    }
}
