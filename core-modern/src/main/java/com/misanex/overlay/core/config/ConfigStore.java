/*
 * Reads the JSON file into a ConfigModel and pushes each saved module state onto the registered
 * modules; save does the reverse, copying live module fields back into the same model before
 * writing it. The model is shared, so values a caller sets through model() between load and save
 * are written out too. Loading runs four steps in order: parse, migrate old saved entries, add
 * entries for new modules, then copy state into the modules. Read and write failures are printed
 * to stderr, not thrown.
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

/** Loads and saves the JSON config and maps it onto the registered modules. */
public final class ConfigStore {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file;
    private ConfigModel model = new ConfigModel();

    public ConfigStore(Path file) {
        this.file = file;
    }

    public ConfigModel model() {
        return model;
    }

    public void load(ModuleRegistry registry) {
        // A missing file is not an error: the default model is kept and no .bak is written.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                ConfigModel loaded = GSON.fromJson(reader, ConfigModel.class);
                // Gson returns null for an empty file, and the current default model is then kept.
                if (loaded != null) model = loaded;
            } catch (IOException | RuntimeException e) {
                model = new ConfigModel();
                // The unreadable file is kept beside it as .bak, so the next save loses none of it.
                System.err.println("Purple Overlay: " + file + " could not be read, defaults are used: " + e);
                try {
                    // REPLACE_EXISTING means only the latest unreadable file survives as .bak.
                    Files.copy(file, file.resolveSibling(file.getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException ignored) {
                    // Nothing more can be kept.
                }
            }
        }
        // A file whose modules field is null replaces the whole model, so its other settings fall
        // back to defaults as well.
        if (model.modules == null) model = new ConfigModel();
        // Migration runs before applyDefaults, so it only rewrites entries read from the file and
        // newly added modules keep their own background value.
        migrate();
        applyDefaults(registry);
        applyToModules(registry);
    }

    public void save(ModuleRegistry registry) {
        captureFromModules(registry);
        try {
            // getParent is null for a bare relative file name, and no directory is created then.
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            // The default open options truncate any existing file, so its old content is fully
            // replaced.
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(model, writer);
            }
        } catch (IOException e) {
            // Persistence is best effort: a failed write is reported, not thrown at the caller.
            System.err.println("Purple Overlay: " + file + " could not be saved: " + e);
        }
    }

    /** v2: turns backgrounds on for every saved module. */
    private void migrate() {
        // A file without schemaVersion keeps the initial value 1, so every saved background is set
        // to true once; the next save writes 2, and the step is not run again.
        if (model.schemaVersion < 2) {
            for (ModuleState state : model.modules.values()) state.background = true;
            model.schemaVersion = 2;
        }
    }

    /** Add any registered modules missing from the file with their defaults. */
    private void applyDefaults(ModuleRegistry registry) {
        for (Module module : registry.all()) {
            if (model.modules.containsKey(module.id())) continue;
            ModuleState state = new ModuleState();
            state.enabled = module.defaultEnabled();
            state.anchor = module.anchor.anchor;
            state.offsetX = module.anchor.offsetX;
            state.offsetY = module.anchor.offsetY;
            state.scale = module.anchor.scale;
            state.opacity = module.anchor.opacity;
            state.background = module.background;
            // A module without a default key is stored as -1, meaning unbound.
            state.boundKey = module.keyBindDefault() == null ? -1 : module.keyBindDefault();
            model.modules.put(module.id(), state);
        }
    }

    private void applyToModules(ModuleRegistry registry) {
        for (Map.Entry<String, ModuleState> entry : model.modules.entrySet()) {
            Module module = registry.get(entry.getKey());
            // Entries for unregistered ids are skipped here but stay in the model, so the next
            // save writes them back unchanged.
            if (module == null) continue;
            ModuleState state = entry.getValue();
            module.enabled = state.enabled;
            AnchorModel anchor = module.anchor;
            if (state.anchor != null) anchor.anchor = state.anchor;
            anchor.offsetX = state.offsetX;
            anchor.offsetY = state.offsetY;
            // A scale of 0 or below, e.g. a 0 read from the file, becomes 1.
            anchor.scale = state.scale <= 0 ? 1f : state.scale;
            anchor.opacity = state.opacity;
            module.background = state.background;
        }
    }

    /**
     * boundKey is not copied here; an entry created here keeps -1 unless a caller sets it through
     * model().
     */
    private void captureFromModules(ModuleRegistry registry) {
        for (Module module : registry.all()) {
            ModuleState state = model.modules.get(module.id());
            if (state == null) {
                state = new ModuleState();
                model.modules.put(module.id(), state);
            }
            state.enabled = module.enabled;
            state.anchor = module.anchor.anchor;
            state.offsetX = module.anchor.offsetX;
            state.offsetY = module.anchor.offsetY;
            state.scale = module.anchor.scale;
            state.opacity = module.anchor.opacity;
            state.background = module.background;
        }
    }
}
