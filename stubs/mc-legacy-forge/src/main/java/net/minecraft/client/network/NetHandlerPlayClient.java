// Stand-in for Minecraft 1.12.2's and 1.8.9's client connection: the tab list the server sent.
package net.minecraft.client.network;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class NetHandlerPlayClient {

    private final Map<UUID, NetworkPlayerInfo> players = new LinkedHashMap<>();

    public NetworkPlayerInfo func_175102_a(UUID id) { return players.get(id); }

    public Collection<NetworkPlayerInfo> func_175106_d() { return players.values(); }

    /** The host's part: a tab-list row from the server. */
    public void add(NetworkPlayerInfo info) {
        players.put(info.func_178845_a().getId(), info);
    }
}
