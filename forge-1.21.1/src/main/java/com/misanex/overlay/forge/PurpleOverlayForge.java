/*
 * Forge entry point: the constructor hooks key-mapping registration on the mod bus and tick events
 * on the game bus. When registration fires, it builds the platform hooks around that event,
 * initializes the engine and adds a shutdown hook that saves the config. At the end of each client
 * tick the hooks' overrides are applied, then the engine ticks. The static renderHud reaches the
 * same objects through the stored instance.
 */
package com.misanex.overlay.forge;

import com.misanex.overlay.core.OverlayEngine;

import java.nio.file.Path;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

/** Entry point for the Forge adapter: bootstraps the core engine and bridges Forge events. */
@Mod("purpleoverlay")
public final class PurpleOverlayForge {
    /**
     * Set in the constructor so that the static renderHud can find the live adapter.
     */
    private static PurpleOverlayForge instance;

    private ForgePlatformHooks hooks;
    private OverlayEngine engine;

    public PurpleOverlayForge() {
        instance = this;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::registerKeyMappings);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void registerKeyMappings(RegisterKeyMappingsEvent event) {
        hooks = new ForgePlatformHooks(event);
        Path configPath = FMLPaths.CONFIGDIR.get().resolve("purpleoverlay.json");
        // Engine init runs inside this handler, so any keybinds it registers go through the live
        // event held by hooks.
        engine = OverlayEngine.init(hooks, configPath);
        Runtime.getRuntime().addShutdownHook(new Thread(engine::saveConfig, "purpleoverlay-save"));
    }

    /** Renders the HUD; skips calls made before the engine is initialized. */
    public static void renderHud(GuiGraphics graphics, DeltaTracker deltaTracker) {
        PurpleOverlayForge self = instance;
        // Nothing is drawn before init finishes or while a screen is open.
        if (self == null || self.engine == null || !self.hooks.isInGame()) return;
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
        self.engine.onRenderHud(new ForgeHudCtx(graphics, partialTick), self.hooks);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, so each tick is handled once. hooks stays null until key
        // registration, so earlier ticks are skipped.
        if (hooks == null || event.phase != TickEvent.Phase.END) return;
        hooks.applyPerTickState();
        engine.onClientTick(hooks);
    }
}
