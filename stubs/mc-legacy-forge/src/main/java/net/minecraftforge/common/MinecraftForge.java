// Stand-in for Forge 14.23's (1.12.2) and 11.15's (1.8.9) game event bus.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {

    public static final EventBus EVENT_BUS = new EventBus();
}
