// Stand-in for Forge 1.21.1's IEventBus: an event bus (a class here, holding its listeners).
package net.minecraftforge.eventbus.api;

import stubs.mc1211.EventBus;

public class IEventBus extends EventBus {
    public IEventBus() {
        super(SubscribeEvent.class);
    }
}
