// Stand-in for Minecraft 1.12.2's and 1.8.9's light layers.
package net.minecraft.world;

public enum EnumSkyBlock {
    SKY, BLOCK
}
