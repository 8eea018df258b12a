// Stand-in for Minecraft 1.20.1's PlayerInfo: a tab list row.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public class PlayerInfo {
    private final GameProfile profile;
    private final int latency;

    public PlayerInfo(GameProfile profile, int latency) {
        this.profile = profile;
        this.latency = latency;
    }

    public GameProfile m_105312_() { return profile; }

    public int m_105330_() { return latency; }
}
