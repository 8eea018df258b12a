// Stand-in for Minecraft 1.8.9's BiomeGenBase: its name.
package net.minecraft.world.biome;

public class BiomeGenBase {

    public final String field_76791_y;

    public BiomeGenBase(String name) {
        field_76791_y = name;
    }
}
