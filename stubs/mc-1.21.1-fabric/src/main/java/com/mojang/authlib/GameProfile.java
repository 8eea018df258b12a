// Stand-in for the game profile Minecraft 1.21.1 holds for each player.
package com.mojang.authlib;

import java.util.UUID;

public final class GameProfile {

    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
