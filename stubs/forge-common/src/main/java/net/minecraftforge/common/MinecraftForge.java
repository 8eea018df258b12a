// Stand-in for Forge 47 and 52's MinecraftForge: the game event bus, new for each game the host starts.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    public static IEventBus EVENT_BUS = new IEventBus();

    private MinecraftForge() {}
}
