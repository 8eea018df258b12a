// Stand-in for FML's initialization event (Forge 14.23 / 11.15).
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
