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
 * Central orchestrator: owns the module registry, HUD manager, config
 * store and keybinds. It is initialized with a {@link PlatformHooks} and
 * receives tick, input and render events.
 */
public final class OverlayEngine {

    public static final String MOD_ID = "purpleoverlay";
    public static final String MOD_NAME = "Purple Overlay";
    public static final String KEY_CATEGORY = "category.purpleoverlay.main";

    /** GLFW key codes of the default menu and editor keys. */
    private static final int GLFW_KEY_F8 = 297;
    private static final int GLFW_KEY_RIGHT_ALT = 346;

    /**
     * Set only by init. A second init replaces it with a fresh engine.
     */
    private static OverlayEngine instance;

    private final ModuleRegistry registry = new ModuleRegistry();
    /**
     * Declared after registry, so the registry is already built when it is passed here.
     */
    private final HudManager hudManager = new HudManager(registry);
    private final ConfigStore configStore;

    private KeybindHandle menuKey;
    private KeybindHandle editorKey;

    private boolean appliedSavedKeys;
    private final Map<String, KeybindHandle> moduleKeys = new HashMap<>();
    /**
     * Enabled flag each module had at the last check. Ticks compare against it, so onEnable and
     * onDisable fire once per change, whoever flips the flag.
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

    public static OverlayEngine init(PlatformHooks hooks, Path configFile) {
        // Hooks are installed before the engine is built and set up.
        Platform.set(hooks);
        instance = new OverlayEngine(configFile);
        instance.setup(hooks);
        return instance;
    }

    private void setup(PlatformHooks hooks) {
        // Modules are registered before load so saved state can be mapped onto them and defaults
        // added for new ones. Load runs before the enable pass below, so modules start in their
        // saved state.
        ModuleBootstrap.registerDefaults(registry);
        configStore.load(registry);

        // Keys are registered with their defaults here. Saved rebinds are applied on the first
        // client tick.
        menuKey = hooks.registerKeybind("key.purpleoverlay.menu", GLFW_KEY_F8, KEY_CATEGORY);
        editorKey = hooks.registerKeybind("key.purpleoverlay.hud_editor", GLFW_KEY_RIGHT_ALT, KEY_CATEGORY);

        for (Module module : registry.all()) {
            Integer defaultKey = module.keyBindDefault();
            if (defaultKey != null) {
                String keyName = module.keyBindTranslationKey() != null
                        ? module.keyBindTranslationKey()
                        : "key.purpleoverlay." + module.id();
                KeybindHandle handle = hooks.registerKeybind(keyName, defaultKey, KEY_CATEGORY);
                moduleKeys.put(module.id(), handle);
            }
            // Record the initial state and enable modules that start enabled.
            lastEnabled.put(module.id(), module.enabled);
            if (module.enabled) module.onEnable(hooks);
        }
    }

    public ModuleRegistry registry() { return registry; }
    public HudManager hudManager() { return hudManager; }
    public ConfigStore config() { return configStore; }

    // ---- Event entry points -------------------------------------------------

    public void onClientTick(PlatformHooks hooks) {
        // Apply saved key rebinds once, on the first tick.
        if (!appliedSavedKeys) {
            appliedSavedKeys = true;
            applySavedKeybinds();
        }

        boolean inGame = hooks.isInGame();

        // Clicks are always drained; screens only open while in a world.
        if (menuKey != null && menuKey.consumeClick() && inGame) {
            hooks.openModuleMenu();
        }
        if (editorKey != null && editorKey.consumeClick() && inGame) {
            hooks.openHudEditor();
        }

        for (Module module : registry.all()) {
            // A module missing from lastEnabled counts as disabled, so it gets onEnable on its
            // first enabled tick.
            boolean was = Boolean.TRUE.equals(lastEnabled.get(module.id()));
            if (module.enabled != was) {
                if (module.enabled) module.onEnable(hooks);
                else module.onDisable(hooks);
                lastEnabled.put(module.id(), module.enabled);
            }
            if (module.enabled) {
                // tick runs in and out of a world, but the module key is only polled in game.
                module.tick(hooks);
                KeybindHandle key = moduleKeys.get(module.id());
                if (key != null && inGame) module.onKeyTick(key, hooks);
            }
        }
    }

    /** Raw GLFW code of the menu key, F8 if none is registered. */
    public int menuKeyCode() { return menuKey != null ? menuKey.boundKey() : GLFW_KEY_F8; }

    public KeybindHandle moduleKey(String id) { return moduleKeys.get(id); }

    /** Drain pending press state of the menu and editor keys. */
    public void swallowKeybinds() {
        if (menuKey != null) menuKey.consumeClick();
        if (editorKey != null) editorKey.consumeClick();
    }

    /** Re-bind module keys whose saved key differs from the default. */
    private void applySavedKeybinds() {
        for (Map.Entry<String, KeybindHandle> entry : moduleKeys.entrySet()) {
            Module module = registry.get(entry.getKey());
            ModuleState state = configStore.model().modules.get(entry.getKey());
            Integer defaultKey = module != null ? module.keyBindDefault() : null;
            // Comparing int against Integer unboxes, so key codes are compared by value. Only
            // differences from the default are pushed, including a saved -1.
            if (state != null && defaultKey != null && state.boundKey != defaultKey) entry.getValue().setBoundKey(state.boundKey);
        }
    }

    /** Raw GLFW code of the editor key, right Alt if none is registered. */
    public int editorKeyCode() { return editorKey != null ? editorKey.boundKey() : GLFW_KEY_RIGHT_ALT; }

    public void onMouseButton(int button, boolean pressed) {
        PlatformHooks hooks = Platform.get();
        for (Module module : registry.all()) {
            // Disabled modules get no mouse events.
            if (module.enabled) module.onMouseButton(button, pressed, hooks);
        }
    }

    public void onRenderHud(HudCtx ctx, PlatformHooks hooks) {
        // masterEnabled only suppresses drawing. Modules still tick and get input.
        if (!configStore.model().masterEnabled) return;
        hudManager.renderAll(ctx, hooks);
    }

    public void saveConfig() {
        // Stamp current key bindings from the live key handles into config.
        for (Map.Entry<String, KeybindHandle> entry : moduleKeys.entrySet()) {
            // captureFromModules leaves boundKey alone, so this is the only place key changes are
            // written. A module with no state entry keeps its key unsaved.
            ModuleState state = configStore.model().modules.get(entry.getKey());
            if (state != null) state.boundKey = entry.getValue().boundKey();
        }
        configStore.save(registry);
    }
}
