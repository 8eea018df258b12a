// Stand-in for NeoForge 21.1 starting a client: applies the mixin configs and constructs the
// @Mod class of each mod id its neoforge.mods.toml names, with the mod bus, then posts key-mapping
// and gui-layer registration; each tick posts ClientTickEvent.Post on the game bus.
package stubs.neoforge;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

import stubs.host.Mixins;
import stubs.host.ModClasses;
import stubs.mc1211.GameHost;

public final class NeoForgeGame extends GameHost {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    /** The game in the working directory. */
    public NeoForgeGame() {
        this(Path.of("").toAbsolutePath());
    }

    public NeoForgeGame(Path gameDir) {
        FMLPaths.loadAbsolutePaths(gameDir);
        NeoForge.EVENT_BUS = new IEventBus();
        IEventBus modBus = new IEventBus();
        try {
            Map<URL, List<String>> files = resources(MODS_TOML);
            for (List<String> toml : files.values()) {
                for (String config : values(toml, "mixins", "config")) Mixins.apply(config);
            }
            for (Map.Entry<URL, List<String>> file : files.entrySet()) {
                for (String id : values(file.getValue(), "mods", "modId")) {
                    ModClasses.find(file.getKey(), MODS_TOML, c -> c.isAnnotationPresent(Mod.class)
                            && c.getAnnotation(Mod.class).value().equals(id))
                            .getConstructor(IEventBus.class).newInstance(modBus);
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("the mods could not be started", e);
        }
        modBus.post(new RegisterKeyMappingsEvent(mc.options));
        modBus.post(new RegisterGuiLayersEvent(mc.gui.layers));
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
