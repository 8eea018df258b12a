// Stand-in for Minecraft 1.21.1's ClientLevel: one day time, biome and block light for the whole
// world, as the scenario sets them.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;

public class ClientLevel {
    public long dayTime;
    /** No biome key until the scenario names one. */
    public Holder<Biome> biome = new Holder<>(new Biome(), null);
    public int blockLight;

    public long getDayTime() { return dayTime; }

    public Holder<Biome> getBiome(BlockPos pos) { return biome; }

    public int getBrightness(LightLayer layer, BlockPos pos) { return blockLight; }
}
