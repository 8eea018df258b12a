package com.misanex.overlay.core;

import com.misanex.overlay.core.config.ConfigStore;
import com.misanex.overlay.core.config.ModuleState;
import com.misanex.overlay.core.hud.HudManager;
import com.misanex.overlay.core.input.KeybindHandle;
import com.misanex.overlay.core.module.Module;
import com.misanex.overlay.core.module.ModuleBootstrap;
import com.misanex.overlay.core.module.ModuleRegistry;
import com.misanex.overlay.core.platform.Platform;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.render.HudCtx;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton: module registry, persistent state, keybinds (menu / HUD editor / per-module).
 *
 * <p>All access to the running client goes through {@link PlatformHooks}.
 */
public final class OverlayEngine {

    /** String identifiers of the overlay. */
    public static final String MOD_ID = "purpleoverlay";
    public static final String MOD_NAME = "Purple Overlay";
    /** Translation key for the keybind category. */
    public static final String KEY_CATEGORY = "category.purpleoverlay.main";

    /** GLFW keycode for F8 — default menu key. */
    private static final int GLFW_KEY_F8 = 297;
    /** GLFW keycode for Right Alt — HUD editor default. */
    private static final int GLFW_KEY_RIGHT_ALT = 346;

    /**
     * Set only by init(); get() throws until then, and a second init() replaces the engine and
     * registers every keybind again.
     */
    private static OverlayEngine instance;

    private final ModuleRegistry registry = new ModuleRegistry();
    private final HudManager hudManager = new HudManager(registry);
    private final ConfigStore configStore;

    private KeybindHandle menuKey;
    private KeybindHandle editorKey;
    /**
     * Saved module bindings are applied once, on the first client tick, not during setup().
     */
    private boolean appliedSavedKeys;
    private final Map<String, KeybindHandle> moduleKeys = new HashMap<>();
    /**
     * Enabled flag per module id as of the last tick. Comparing against it is how a toggle made
     * elsewhere turns into exactly one onEnable/onDisable call.
     */
    private final Map<String, Boolean> lastEnabled = new HashMap<>();

    private OverlayEngine(Path configFile) {
        this.configStore = new ConfigStore(configFile);
    }

    public static OverlayEngine get() {
        if (instance == null) throw new IllegalStateException("OverlayEngine not initialized");
        return instance;
    }

    public static boolean isReady() { return instance != null; }

    /**
     * Bring up the overlay engine: installs the platform hooks, registers the default modules,
     * loads the config and registers the keybinds.
     */
    public static OverlayEngine init(PlatformHooks hooks, Path configFile) {
        // The hooks are installed before the engine exists, so Platform.get() returns them once
        // any engine method runs.
        Platform.set(hooks);
        instance = new OverlayEngine(configFile);
        instance.setup(hooks);
        return instance;
    }

    private void setup(PlatformHooks hooks) {
        // Modules must be registered before the config loads, so load() can create default states
        // and copy saved state into them. The keybind loop then sees the saved enabled flags.
        ModuleBootstrap.registerDefaults(registry);
        configStore.load(registry);

        menuKey = hooks.registerKeybind("key.purpleoverlay.menu", GLFW_KEY_F8, KEY_CATEGORY);
        editorKey = hooks.registerKeybind("key.purpleoverlay.hud_editor", GLFW_KEY_RIGHT_ALT, KEY_CATEGORY);
        for (Module m : registry.all()) {
            Integer defaultKey = m.keyBindDefault();
            if (defaultKey != null) {
                // Without an explicit translation key, the id is used, e.g.
                // "key.purpleoverlay.<id>".
                String key = m.keyBindTranslationKey() != null ? m.keyBindTranslationKey()
                        : "key.purpleoverlay." + m.id();
                KeybindHandle handle = hooks.registerKeybind(key, defaultKey, KEY_CATEGORY);
                moduleKeys.put(m.id(), handle);
            }
            // Recording the baseline here keeps the first tick from calling onEnable a second time
            // for modules already enabled below.
            lastEnabled.put(m.id(), m.enabled);
            if (m.enabled) m.onEnable(hooks);
        }
    }

    public ModuleRegistry registry() { return registry; }
    public HudManager hudManager() { return hudManager; }
    public ConfigStore config() { return configStore; }

    /**
     * Per-tick driver: handles the menu/editor keybinds, enable/disable transitions,
     * module ticks and module keybinds.
     */
    public void onClientTick(PlatformHooks hooks) {
        if (!appliedSavedKeys) { appliedSavedKeys = true; applySavedKeybinds(); }
        boolean inGame = hooks.isInGame();
        // consumeClick() runs before the inGame check, so clicks outside the game are thrown away
        // rather than queued.
        if (menuKey != null && menuKey.consumeClick() && inGame) hooks.openModuleMenu();
        if (editorKey != null && editorKey.consumeClick() && inGame) hooks.openHudEditor();
        for (Module module : registry.all()) {
            // An id missing from lastEnabled counts as disabled, so an enabled module not yet seen
            // gets onEnable on its first tick.
            boolean was = Boolean.TRUE.equals(lastEnabled.get(module.id()));
            // The transition is handled before tick(), so a freshly enabled module is set up
            // before its first tick.
            if (module.enabled != was) {
                if (module.enabled) module.onEnable(hooks); else module.onDisable(hooks);
                lastEnabled.put(module.id(), module.enabled);
            }
            if (module.enabled) {
                module.tick(hooks);
                KeybindHandle key = moduleKeys.get(module.id());
                // tick() runs whether or not the player is in game; only the module keybind waits
                // for inGame.
                if (key != null && inGame) module.onKeyTick(key, hooks);
            }
        }
    }

    /** Key bound to the menu keybind, or F8 if it isn't registered. */
    public int menuKeyCode() {
        return menuKey != null ? menuKey.boundKey() : GLFW_KEY_F8;
    }

    public KeybindHandle moduleKey(String id) { return moduleKeys.get(id); }

    /** Drain pending clicks from the menu/editor keybinds without acting on them. */
    public void swallowKeybinds() {
        if (menuKey != null) menuKey.consumeClick();
        if (editorKey != null) editorKey.consumeClick();
    }

    /** Push saved bindings that differ from the defaults into the module keybinds. */
    private void applySavedKeybinds() {
        for (var entry : moduleKeys.entrySet()) {
            var module = registry.get(entry.getKey());
            var state = configStore.model().modules.get(entry.getKey());
            Integer defaultKey = module != null ? module.keyBindDefault() : null;
            // Only bindings that differ from the module default are pushed. Modules without a
            // default key never got a handle in setup().
            if (state != null && defaultKey != null && state.boundKey != defaultKey) {
                entry.getValue().setBoundKey(state.boundKey);
            }
        }
    }

    /** Key bound to the HUD editor keybind, or Right Alt if it isn't registered. */
    public int editorKeyCode() {
        return editorKey != null ? editorKey.boundKey() : GLFW_KEY_RIGHT_ALT;
    }

    /**
     * Uses the hooks installed by init() rather than taking them as a parameter.
     */
    public void onMouseButton(int button, boolean pressed) {
        PlatformHooks hooks = Platform.get();
        for (Module module : registry.all()) {
            if (module.enabled) module.onMouseButton(button, pressed, hooks);
        }
    }

    /** Per-frame entry point; draws the HUD unless the overlay is disabled in the config. */
    public void onRenderHud(HudCtx ctx, PlatformHooks hooks) {
        // This gates drawing only; module ticks and keybinds still run while the overlay is
        // disabled.
        if (!configStore.model().masterEnabled) return;
        hudManager.renderAll(ctx, hooks);
    }

    public void saveConfig() {
        // Mirror current keybinds into the model, then persist.
        for (var entry : moduleKeys.entrySet()) {
            var state = configStore.model().modules.get(entry.getKey());
            if (state != null) state.boundKey = entry.getValue().boundKey();
        }
        configStore.save(registry);
    }
}
