package com.misanex.overlay.fabric;

import com.misanex.overlay.core.OverlayEngine;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Client entrypoint: builds the platform hooks, boots the {@link OverlayEngine}, then drives the
 * two events the engine hangs off -- a client tick and a HUD render -- and writes the config out
 * on a shutdown hook.
 */
public final class PurpleOverlayFabric implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FabricPlatformHooks hooks = new FabricPlatformHooks();
        // The config is stored as purpleoverlay.json in Fabric's config directory.
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("purpleoverlay.json");
        OverlayEngine engine = OverlayEngine.init(hooks, configPath);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Overrides run before the engine tick, so values the engine sets during its tick take
            // effect on the following tick.
            hooks.applyPerTickState();
            engine.onClientTick(hooks);
        });

        // HUD draws through a HudCtx wrapping the vanilla graphics, only while in game.
        HudRenderCallback.EVENT.register((guiGraphics, tickCounter) -> {
            if (!hooks.isInGame()) return;
            float partialTick = tickCounter.method_60637(false);
            // A fresh context per frame carries that frame's partial tick.
            engine.onRenderHud(new FabricHudCtx(guiGraphics, partialTick), hooks);
        });

        // Save the config when the client shuts down.
        Runtime.getRuntime().addShutdownHook(new Thread(engine::saveConfig, "purpleoverlay-save"));
    }
}
