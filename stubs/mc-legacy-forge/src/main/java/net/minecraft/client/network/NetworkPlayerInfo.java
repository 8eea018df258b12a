// Stand-in for Minecraft 1.12.2's and 1.8.9's tab-list row: the player's profile and ping.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

public class NetworkPlayerInfo {

    private final GameProfile profile;
    private final int responseTime;

    public NetworkPlayerInfo(GameProfile profile, int responseTime) {
        this.profile = profile;
        this.responseTime = responseTime;
    }

    public GameProfile func_178845_a() { return profile; }

    public int func_178853_c() { return responseTime; }
}
