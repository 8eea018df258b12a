// Stand-in for Forge 47 and 52's FMLJavaModLoadingContext: the mod being constructed and its mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus;

    /** The host makes this the context of the mod it constructs next. */
    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
        current = this;
    }

    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return modEventBus; }
}
