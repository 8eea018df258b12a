/*
 * Each category pairs a translation key with a fixed English name, both exposed through plain
 * getters.
 */
package com.misanex.overlay.core.module;

public enum ModuleCategory {
    PERFORMANCE("category.purpleoverlay.performance", "Performance"),
    WORLD("category.purpleoverlay.world", "World"),
    COMBAT("category.purpleoverlay.combat", "Combat"),
    PLAYER("category.purpleoverlay.player", "Player"),
    VISUAL("category.purpleoverlay.visual", "Visual"),
    UTILITY("category.purpleoverlay.utility", "Utility"),
    /**
     * The fallback name is "HUD", not "HUD Override".
     */
    HUD_OVERRIDE("category.purpleoverlay.hud_override", "HUD");

    private final String translationKey;
    private final String fallbackName;

    ModuleCategory(String translationKey, String fallbackName) {
        this.translationKey = translationKey;
        this.fallbackName = fallbackName;
    }

    public String translationKey() { return translationKey; }

    public String fallbackName() { return fallbackName; }
}
