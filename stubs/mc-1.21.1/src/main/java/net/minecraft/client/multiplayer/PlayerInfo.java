// Stand-in for Minecraft 1.21.1's PlayerInfo: one tab-list row.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

/**
 * Latency stays fixed from construction here, unlike the game, where server updates change it.
 */
public class PlayerInfo {
    private final GameProfile profile;
    private final int latency;

    public PlayerInfo(GameProfile profile, int latency) {
        this.profile = profile;
        this.latency = latency;
    }

    public GameProfile getProfile() { return profile; }

    public int getLatency() { return latency; }
}
