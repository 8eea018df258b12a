// Stand-in for Minecraft 1.21.1's LightLayer: the block light the HUD reads.
package net.minecraft.world.level;

public enum LightLayer {
    BLOCK
}
