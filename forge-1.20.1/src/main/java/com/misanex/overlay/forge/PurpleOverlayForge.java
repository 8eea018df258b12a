/*
 * Wires the overlay into Forge. The constructor subscribes to key-mapping and GUI-overlay
 * registration on the mod bus and registers itself on the game bus for client ticks. Key-mapping
 * registration creates the platform hooks and the engine, passing the config file path, and adds a
 * shutdown hook that saves the config. The HUD callback and the tick handler both do nothing until
 * that has happened.
 */
package com.misanex.overlay.forge;

import com.misanex.overlay.core.OverlayEngine;

import java.nio.file.Path;

import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Forge mod entry point; registration happens through the mod-loading event bus.
 */
@Mod("purpleoverlay")
public final class PurpleOverlayForge {

    private ForgePlatformHooks hooks;
    private OverlayEngine engine;

    public PurpleOverlayForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::registerKeyMappings);
        modBus.addListener(this::registerGuiOverlays);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void registerKeyMappings(RegisterKeyMappingsEvent event) {
        this.hooks = new ForgePlatformHooks(event);
        Path configPath = FMLPaths.CONFIGDIR.get().resolve("purpleoverlay.json");
        this.engine = OverlayEngine.init(hooks, configPath);
        // Runs saveConfig on its own named thread when the JVM shuts down.
        Runtime.getRuntime().addShutdownHook(new Thread(engine::saveConfig, "purpleoverlay-save"));
    }

    private void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("hud", (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
            // Skips drawing until key-mapping registration has created the engine, and whenever
            // isInGame is false.
            if (engine == null || !hooks.isInGame()) {
                return;
            }
            engine.onRenderHud(new ForgeHudCtx(guiGraphics, partialTick), hooks);
        });
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Acts only in the END phase, so the work runs once per client tick.
        if (hooks == null || event.phase != TickEvent.Phase.END) {
            return;
        }
        // Recorded overrides are applied before the engine's tick, so any override the engine sets
        // during its tick takes effect on the following tick.
        hooks.applyPerTickState();
        engine.onClientTick(hooks);
    }
}
