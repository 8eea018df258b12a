/*
 * Forge mod entry point: preInit resolves the JSON config path, and init, which relies on that
 * path, wires the hooks, engine and three event listeners together. A JVM shutdown hook then saves
 * the config and calls restoreOverrides on the hooks when the game exits.
 */
package com.misanex.overlay.legacy.v1122;

import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.render.HudCtx;
import com.misanex.overlay.legacy.LegacyCtxFactory;
import com.misanex.overlay.legacy.LegacyTickHandler;

import java.io.File;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "purpleoverlay", name = "Purple Overlay", version = "0.1.0",
        acceptedMinecraftVersions = "[1.12.2]", acceptableRemoteVersions = "*")
public final class PurpleOverlayMod {

    private Path configPath;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) {
        // The config file sits in Forge's mod configuration directory; only its path is stored
        // here, nothing is read yet.
        File cfg = new File(e.getModConfigurationDirectory(), "purpleoverlay.json");
        configPath = cfg.toPath();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {
        final LegacyPlatformHooks hooks = new LegacyPlatformHooks();
        // The factory builds a fresh ScaledResolution on each call, while HudRenderer reuses the
        // event's resolution when one is present.
        hooks.setCtxFactory(new LegacyCtxFactory() {
            @Override
            public HudCtx create(int mx, int my, float pt) {
                Minecraft mc = Minecraft.func_71410_x();
                return new LegacyHudCtx(mc, mc.field_71466_p, new ScaledResolution(mc), mx, my, pt);
            }
        });
        // OverlayEngine.init gets the hooks with their factory already set and the path from
        // preInit; the returned engine is shared by all three listeners.
        final OverlayEngine engine = OverlayEngine.init(hooks, configPath);
        MinecraftForge.EVENT_BUS.register(new HudRenderer(engine, hooks));
        MinecraftForge.EVENT_BUS.register(new LegacyTickHandler(engine, hooks));
        MinecraftForge.EVENT_BUS.register(new MouseHandler(engine));
        // Runs on a separate named thread at JVM exit, saving the engine config before calling
        // restoreOverrides on the hooks.
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() { engine.saveConfig(); hooks.restoreOverrides(); }
        }, "purpleoverlay-save"));
    }
}
