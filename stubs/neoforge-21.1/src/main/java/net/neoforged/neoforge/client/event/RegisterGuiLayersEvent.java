// Stand-in for NeoForge 21.1's RegisterGuiLayersEvent: adds a mod's HUD layers to the game's.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;

public class RegisterGuiLayersEvent {
    private final LayeredDraw layers;

    public RegisterGuiLayersEvent(LayeredDraw layers) {
        this.layers = layers;
    }

    /** Drawn after every layer already there. */
    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        layers.add(layer);
    }
}
