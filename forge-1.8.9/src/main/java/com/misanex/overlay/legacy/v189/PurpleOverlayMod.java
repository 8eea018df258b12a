/*
 * Boots the overlay under Forge. preInit fixes the config file location. init then builds the
 * platform hooks, gives them a factory for drawing contexts, starts the engine with that config
 * path, and registers the render, tick and mouse handlers on the event bus. The engine and hooks
 * are shared by every handler, and init relies on preInit having already set configPath.
 */
package com.misanex.overlay.legacy.v189;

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

/**
 * acceptableRemoteVersions "*" lets the client join servers whether or not they run this mod.
 */
@Mod(modid = "purpleoverlay", name = "Purple Overlay",
      version = "0.1.0",
      acceptedMinecraftVersions = "[1.8.9]",
      acceptableRemoteVersions = "*")
public final class PurpleOverlayMod {
    private Path configPath;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        configPath = new File(event.getModConfigurationDirectory(), "purpleoverlay.json").toPath();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        LegacyPlatformHooks hooks = new LegacyPlatformHooks();
        // Unlike HudRenderer, the factory always builds a new ScaledResolution from the current
        // client state rather than reusing an event's.
        hooks.setCtxFactory(new LegacyCtxFactory() {
            @Override
            public HudCtx create(int mouseX, int mouseY, float partialTicks) {
                Minecraft mc = Minecraft.func_71410_x();
                return new LegacyHudCtx(mc, mc.field_71466_p,
                        new ScaledResolution(mc),
                        mouseX, mouseY, partialTicks);
            }
        });

        OverlayEngine engine = OverlayEngine.init(hooks, configPath);

        MinecraftForge.EVENT_BUS.register(new HudRenderer(engine, hooks));
        MinecraftForge.EVENT_BUS.register(new LegacyTickHandler(engine, hooks));
        MinecraftForge.EVENT_BUS.register(new MouseHandler(engine));

        // Save config and restore overrides when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                engine.saveConfig();
                hooks.restoreOverrides();
            }
        }, "purpleoverlay-save"));
    }
}
