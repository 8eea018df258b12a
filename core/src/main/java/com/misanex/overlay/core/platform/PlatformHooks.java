package com.misanex.overlay.core.platform;

import com.misanex.overlay.core.input.KeybindHandle;
import com.misanex.overlay.core.platform.model.ArmorSlot;
import com.misanex.overlay.core.platform.model.PotionEffectSnapshot;
import com.misanex.overlay.core.platform.model.TabEntry;

import java.util.List;

/**
 * Loader-specific seam used by the shared HUD modules. Each loader ships one
 * {@code PlatformHooks} implementation, so the core stays free of loader and
 * version identifiers.
 */
public interface PlatformHooks {

    /**
     * Key codes are GLFW codes, as the module defaults show (V is 86, C is 67).
     */
    KeybindHandle registerKeybind(String translationKey, int defaultKeyCode, String category);

    void openModuleMenu();

    void openHudEditor();

    /** Close the open screen. */
    void closeScreen();

    // world / self
    boolean isInGame();

    /** Whether the local player is present in-world. */
    boolean playerPresent();

    int getFps();

    int getPing();

    /**
     * Both memory values are in bytes, so a usage fraction is usedMemoryBytes divided by
     * maxMemoryBytes.
     */
    long usedMemoryBytes();

    long maxMemoryBytes();

    /** Local-player position + facing. */
    double getPlayerX();

    double getPlayerY();

    double getPlayerZ();

    float getYaw();

    String getBiomeName();

    long getWorldDayTime();

    long getWorldDay();

    int getBlockLightLevel();

    // inventory
    List<ArmorSlot> getArmor();

    List<PotionEffectSnapshot> getPotionEffects();

    // raw input
    boolean isAttackKeyDown();

    boolean isUseKeyDown();

    boolean isMovementKeyDown(String key);

    // write-overrides: pass the value to apply, or null to revert
    void setGammaOverride(Float gamma);

    /**
     * ZoomModule calls this on every key tick, so implementations receive the same value,
     * including null, repeatedly.
     */
    void setFovModifierOverride(Float modifier);

    // sprint
    boolean isSprinting();

    /** Latch auto-sprint; re-asserted each tick by the toggle-sprint module. */
    void setForceSprint(boolean active);

    // tab
    List<TabEntry> getTabEntries();

    /** Locale lookup. */
    String translate(String key, String fallback);
}
