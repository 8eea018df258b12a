// Stand-in for Minecraft 1.8.9's client world: its time, and the biome and block light where the
// player stands.
package net.minecraft.client.multiplayer;

import net.minecraft.util.BlockPos;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.biome.BiomeGenBase;

public class WorldClient {

    private final long time;
    private final BiomeGenBase biome;
    private final int blockLight;

    public WorldClient(long time, String biome, int blockLight) {
        this.time = time;
        this.biome = new BiomeGenBase(biome);
        this.blockLight = blockLight;
    }

    public long func_72820_D() { return time; }

    public BiomeGenBase func_180494_b(BlockPos pos) { return biome; }

    /** The block light; the sky is not lit here. */
    public int func_175642_b(EnumSkyBlock type, BlockPos pos) {
        return type == EnumSkyBlock.BLOCK ? blockLight : 0;
    }
}
