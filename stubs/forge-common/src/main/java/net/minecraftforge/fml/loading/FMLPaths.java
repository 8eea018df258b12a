// Stand-in for Forge 47 and 52's FMLPaths: folders under the game directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private static Path gameDir = Path.of("").toAbsolutePath();
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path root) {
        gameDir = root;
    }

    public Path get() { return gameDir.resolve(relative); }
}
