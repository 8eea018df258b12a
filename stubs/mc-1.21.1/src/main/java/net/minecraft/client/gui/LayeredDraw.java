// Stand-in for Minecraft 1.21.1's LayeredDraw: the HUD's layers, drawn in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    private final List<Layer> layers = new ArrayList<>();

    public LayeredDraw add(Layer layer) {
        layers.add(layer);
        return this;
    }

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Layers share one depth here; the game steps z between them.
        for (Layer layer : layers) layer.render(graphics, deltaTracker);
    }

    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
