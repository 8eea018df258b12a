// Stand-in for Minecraft 1.21.1's ClientWorld: its day time, and one biome and block light level
// where the player stands.
package net.minecraft;

public class class_638 {

    public long timeOfDay;
    /** The biome id's path, e.g. "dark_forest"; null while unknown. */
    public String biome;
    public int blockLight;

    public long method_8532() {
        return timeOfDay;
    }

    public class_6880<Object> method_23753(class_2338 pos) {
        return new class_6880<>(biome == null ? null : new class_5321<>(class_2960.method_60654(biome)), null);
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return blockLight;
    }
}
