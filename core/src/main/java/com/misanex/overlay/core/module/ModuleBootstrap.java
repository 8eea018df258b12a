/*
 * Builds one new instance of each of the 17 built-in modules and passes each to
 * ModuleRegistry.register, in the order listed. Every call creates a fresh set of objects, so
 * calling it twice on one registry offers two modules for each id, and what happens then depends
 * on register.
 */
package com.misanex.overlay.core.module;

import com.misanex.overlay.core.modules.ArmorHudModule;
import com.misanex.overlay.core.modules.BiomeModule;
import com.misanex.overlay.core.modules.ClockModule;
import com.misanex.overlay.core.modules.CoordinatesModule;
import com.misanex.overlay.core.modules.CpsModule;
import com.misanex.overlay.core.modules.DayCounterModule;
import com.misanex.overlay.core.modules.DirectionModule;
import com.misanex.overlay.core.modules.FpsModule;
import com.misanex.overlay.core.modules.FullBrightModule;
import com.misanex.overlay.core.modules.KeystrokesModule;
import com.misanex.overlay.core.modules.LightLevelModule;
import com.misanex.overlay.core.modules.MemoryModule;
import com.misanex.overlay.core.modules.PingModule;
import com.misanex.overlay.core.modules.PotionHudModule;
import com.misanex.overlay.core.modules.TabListModule;
import com.misanex.overlay.core.modules.ToggleSprintModule;
import com.misanex.overlay.core.modules.ZoomModule;

/**
 * Registers the built-in feature set with a {@link ModuleRegistry}.
 */
public final class ModuleBootstrap {

    /**
     * Private constructor, so the class is only used through its static method.
     */
    private ModuleBootstrap() {}

    public static void registerDefaults(ModuleRegistry r) {
        r.register(new FpsModule());
        r.register(new PingModule());
        r.register(new MemoryModule());
        r.register(new CoordinatesModule());
        r.register(new BiomeModule());
        r.register(new DayCounterModule());
        r.register(new LightLevelModule());
        r.register(new ClockModule());
        r.register(new DirectionModule());
        r.register(new CpsModule());
        r.register(new KeystrokesModule());
        r.register(new ArmorHudModule());
        r.register(new PotionHudModule());
        r.register(new ZoomModule());
        r.register(new FullBrightModule());
        r.register(new ToggleSprintModule());
        r.register(new TabListModule());
    }
}
