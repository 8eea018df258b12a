// Stand-in for Minecraft 1.20.1's ClientLevel: day time, the biome and the block light at the
// player, as the host sets them.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;

public class ClientLevel {
    public long dayTime;
    /** No biome key until the host names one. */
    public Holder<Biome> biome = new Holder<>(null);
    public int blockLight;

    public long m_46468_() { return dayTime; }

    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    public int m_45517_(LightLayer layer, BlockPos pos) { return blockLight; }
}
