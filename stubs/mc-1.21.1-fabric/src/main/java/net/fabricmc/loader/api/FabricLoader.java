// Stand-in for Fabric Loader: finds the mods by their fabric.mod.json on the class path, applies
// their mixin configs and runs their client entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import stubs.host.Mixins;

public final class FabricLoader {

    private static FabricLoader instance;

    private final Path gameDir;
    private final List<JsonObject> mods = new ArrayList<>();

    /** Reads every mod's metadata and applies its mixins, as the loader does before the game starts. */
    public FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
        instance = this;
        Mixins.reset();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonObject mod : mods) {
            if (!mod.has("mixins")) continue;
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.apply(config.getAsString());
        }
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Runs each mod's "client" entrypoints; the game calls this once its client is built. */
    public void runClientEntrypoints() {
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                try {
                    ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("entrypoint " + name + " could not be started", e);
                }
            }
        }
    }
}
