// Stand-in for Forge 1.21.1 starting a client: applies the mixin configs the MixinConfigs
// attribute of each manifest names, constructs the @Mod class of each mod id its mods.toml names
// with its mod bus in FMLJavaModLoadingContext, then posts key-mapping registration; each tick
// posts ClientTickEvent START and END on the game bus. The HUD is drawn by Gui.render's mixins.
package stubs.forge1211;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import stubs.host.Mixins;
import stubs.host.ModClasses;
import stubs.mc1211.GameHost;

public final class ForgeGame extends GameHost {
    private static final String MODS_TOML = "META-INF/mods.toml";

    /** The game in the working directory. */
    public ForgeGame() {
        this(Path.of("").toAbsolutePath());
    }

    public ForgeGame(Path gameDir) {
        FMLPaths.loadAbsolutePaths(gameDir);
        MinecraftForge.EVENT_BUS = new IEventBus();
        IEventBus modBus = new IEventBus();
        try {
            for (URL url : Collections.list(loader().getResources("META-INF/MANIFEST.MF"))) {
                try (InputStream in = url.openStream()) {
                    String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (configs == null) continue;
                    for (String config : configs.split(",")) Mixins.apply(config.strip());
                }
            }
            for (Map.Entry<URL, List<String>> file : resources(MODS_TOML).entrySet()) {
                for (String id : values(file.getValue(), "mods", "modId")) {
                    Class<?> mod = ModClasses.find(file.getKey(), MODS_TOML, c -> c.isAnnotationPresent(Mod.class)
                            && c.getAnnotation(Mod.class).value().equals(id));
                    new FMLJavaModLoadingContext(modBus);
                    mod.getConstructor().newInstance();
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("the mods could not be started", e);
        }
        modBus.post(new RegisterKeyMappingsEvent(mc.options));
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
