// Stand-in for Minecraft 1.21.1's DeltaTracker: how far the frame is between two ticks.
package net.minecraft.client;

public interface DeltaTracker {
    /** A frame drawn right on a tick. */
    DeltaTracker ZERO = runsNormally -> 0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
