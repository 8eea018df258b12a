// Stand-in for Minecraft 1.21.1's Gui: the in-game HUD, its layers drawn each frame.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

import stubs.host.Mixins;

public class Gui {
    public final LayeredDraw layers = new LayeredDraw();

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        layers.render(guiGraphics, deltaTracker);
        Mixins.inject(this, "render", "TAIL", guiGraphics, deltaTracker);
    }
}
