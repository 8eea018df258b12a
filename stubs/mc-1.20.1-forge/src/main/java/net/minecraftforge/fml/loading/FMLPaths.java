// Stand-in for Forge 47's FMLPaths: folders under the game directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private static Path gameDir = Path.of("").toAbsolutePath();
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** The host sets the game directory as it starts. */
    public static void setGameDir(Path dir) {
        gameDir = dir;
    }

    public Path get() { return gameDir.resolve(relative); }
}
