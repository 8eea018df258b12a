// Stand-in for Minecraft 1.20.1's Biome: only its registry key is read, through its Holder.
package net.minecraft.world.level.biome;

public class Biome {
}
