// Stand-in for Minecraft 1.21.1's ClientPacketListener: the tab list's rows, in order.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> playerInfoMap = new LinkedHashMap<>();

    public PlayerInfo getPlayerInfo(UUID id) { return playerInfoMap.get(id); }

    public Collection<PlayerInfo> getOnlinePlayers() { return playerInfoMap.values(); }
}
