// Stand-in for Minecraft 1.20.1's ClientPacketListener: the tab list rows by player id.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

    public PlayerInfo m_104949_(UUID id) { return players.get(id); }

    public Collection<PlayerInfo> m_105142_() { return players.values(); }
}
