/*
 * Serves as both the platform and the view host for core tests, with state that tests set
 * directly. Keybinds handed out by registerKeybind are kept in keys under their translation key,
 * so a test presses one by raising its clicks. Screen requests from either interface append to
 * calls, so openModuleMenu and openMenu both log "menu" and a test cannot tell them apart. World
 * queries return fixed values except inGame, player and fps. keyName and translate give
 * predictable text, "K" plus the code and the fallback, for the views to render.
 */
package com.misanex.overlay.core;

import com.misanex.overlay.core.input.KeybindHandle;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.platform.model.ArmorSlot;
import com.misanex.overlay.core.platform.model.PotionEffectSnapshot;
import com.misanex.overlay.core.platform.model.TabEntry;
import com.misanex.overlay.core.ui.ViewHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test platform and view host: plain settable state, pressable keys, and a log of screen calls. */
public final class TestHooks implements PlatformHooks, ViewHost {

    /** A key binding that is pressed by hand: each press is one click to consume. */
    public static final class Key implements KeybindHandle {
        final String name;
        int key;
        /**
         * Pending presses; isDown stays true until each one is consumed, and consumeClick never
         * takes the count below zero.
         */
        public int clicks;

        Key(String name, int key) {
            this.name = name;
            this.key = key;
        }

        @Override public boolean isDown() { return clicks > 0; }

        @Override
        public boolean consumeClick() {
            if (clicks == 0) return false;
            clicks--;
            return true;
        }

        @Override public int boundKey() { return key; }

        @Override public void setBoundKey(int key) { this.key = key; }

        @Override public String translationKey() { return name; }
    }

    /**
     * Registering the same translation key again replaces the map entry, but the handle returned
     * first keeps its own state.
     */
    public final Map<String, Key> keys = new HashMap<>();
    /** "menu", "editor" and "close", in call order, from both interfaces. */
    public final List<String> calls = new ArrayList<>();
    public boolean inGame = true;
    public boolean player = true;
    public int fps = 60;

    @Override
    public KeybindHandle registerKeybind(String translationKey, int defaultKeyCode, String category) {
        Key k = new Key(translationKey, defaultKeyCode);
        keys.put(translationKey, k);
        return k;
    }

    @Override public void openModuleMenu() { calls.add("menu"); }
    @Override public void openHudEditor() { calls.add("editor"); }
    @Override public void openMenu() { calls.add("menu"); }
    @Override public void openEditor() { calls.add("editor"); }
    @Override public void closeScreen() { calls.add("close"); }
    /**
     * A default code of 86 renders as "K86", the label the menu tests click to rebind a key.
     */
    @Override public String keyName(int key) { return "K" + key; }
    @Override public String translate(String key, String fallback) { return fallback; }

    @Override public boolean isInGame() { return inGame; }
    @Override public boolean playerPresent() { return player; }
    @Override public int getFps() { return fps; }
    @Override public int getPing() { return 20; }
    /**
     * 2^29 bytes used of a 2^30 maximum, so memory always reads as half full.
     */
    @Override public long usedMemoryBytes() { return 1L << 29; }
    @Override public long maxMemoryBytes() { return 1L << 30; }
    @Override public double getPlayerX() { return 0; }
    @Override public double getPlayerY() { return 64; }
    @Override public double getPlayerZ() { return 0; }
    @Override public float getYaw() { return 0; }
    @Override public String getBiomeName() { return "plains"; }
    @Override public long getWorldDayTime() { return 0; }
    @Override public long getWorldDay() { return 0; }
    @Override public int getBlockLightLevel() { return 15; }
    @Override public List<ArmorSlot> getArmor() { return List.of(); }
    @Override public List<PotionEffectSnapshot> getPotionEffects() { return List.of(); }
    @Override public boolean isAttackKeyDown() { return false; }
    @Override public boolean isUseKeyDown() { return false; }
    @Override public boolean isMovementKeyDown(String key) { return false; }
    /**
     * The overrides and the forced sprint are dropped, so core tests cannot observe them.
     */
    @Override public void setGammaOverride(Float gamma) {}
    @Override public void setFovModifierOverride(Float modifier) {}
    @Override public boolean isSprinting() { return false; }
    @Override public void setForceSprint(boolean active) {}
    @Override public List<TabEntry> getTabEntries() { return List.of(); }
}
