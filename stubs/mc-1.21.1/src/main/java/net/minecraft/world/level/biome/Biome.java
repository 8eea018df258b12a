// Stand-in for Minecraft 1.21.1's Biome: only its key is read.
package net.minecraft.world.level.biome;

public class Biome {}
