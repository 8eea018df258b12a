// Stand-in for Minecraft 1.8.9's BlockPos: the block a player stands in.
package net.minecraft.util;

import net.minecraft.client.entity.EntityPlayerSP;

public class BlockPos {

    public final int x;
    public final int y;
    public final int z;

    public BlockPos(EntityPlayerSP entity) {
        x = (int) Math.floor(entity.field_70165_t);
        y = (int) Math.floor(entity.field_70163_u);
        z = (int) Math.floor(entity.field_70161_v);
    }
}
