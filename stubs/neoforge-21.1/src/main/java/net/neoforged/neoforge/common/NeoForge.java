// Stand-in for NeoForge 21.1's NeoForge: the game event bus, new for each game the host starts.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    public static IEventBus EVENT_BUS = new IEventBus();

    private NeoForge() {}
}
