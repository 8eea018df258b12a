/*
 * Wires the overlay into NeoForge's client lifecycle: the key-mapping registration event builds
 * the platform hooks and the engine, a GUI layer draws the HUD, and a game-bus tick listener
 * applies overrides and ticks the engine. Hooks and engine stay null until that registration event
 * has fired, so both the render and the tick callbacks check for this first.
 */
package com.misanex.overlay.neoforge;

import com.misanex.overlay.core.OverlayEngine;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * NeoForge entrypoint.
 *
 * <ul>
 *   <li>{@link RegisterKeyMappingsEvent} — creates the platform hooks and initializes the engine.</li>
 *   <li>{@link RegisterGuiLayersEvent} — draws the HUD above all other layers while in game.</li>
 *   <li>{@link ClientTickEvent.Post} — enforces gamma/FOV/sprint and ticks the engine.</li>
 * </ul>
 */
@Mod("purpleoverlay")
public final class PurpleOverlayNeoForge {

    private NeoForgePlatformHooks hooks;
    private OverlayEngine engine;

    public PurpleOverlayNeoForge(IEventBus modEventBus) {
        modEventBus.addListener(this::registerKeyMappings);
        modEventBus.addListener(this::registerGuiLayers);
        // Puts this instance on the game event bus so its @SubscribeEvent tick method runs; the
        // two registration listeners above go on the mod bus.
        NeoForge.EVENT_BUS.register(this);
    }

    private void registerKeyMappings(RegisterKeyMappingsEvent event) {
        hooks = new NeoForgePlatformHooks(event);
        // The config file lives in the loader's config directory under a fixed name.
        Path config = FMLPaths.CONFIGDIR.get().resolve("purpleoverlay.json");
        engine = OverlayEngine.init(hooks, config);
        // Persist final state on JVM shutdown.
        Runtime.getRuntime().addShutdownHook(new Thread(engine::saveConfig, "purpleoverlay-save"));
    }

    private void registerGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("purpleoverlay", "hud"),
                (guiGraphics, deltaTracker) -> {
                    // Skips drawing until the engine exists, and whenever a screen is open or no
                    // level or player is loaded.
                    if (engine == null || !hooks.isInGame()) {
                        return;
                    }
                    float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
                    engine.onRenderHud(new NeoForgeHudCtx(guiGraphics, partialTick), hooks);
                });
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        // Ticks arriving before registration has created the hooks do nothing; afterwards the
        // overrides are applied before the engine ticks.
        if (hooks == null) {
            return;
        }
        hooks.applyPerTickState();
        engine.onClientTick(hooks);
    }

}
