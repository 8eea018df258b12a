// Stand-in for Forge 11.15's (1.8.9) HUD render event: which part was drawn, the scaled window
// and the partial tick.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;

public class RenderGameOverlayEvent {

    public enum ElementType { ALL }

    public final ElementType type;
    public final ScaledResolution resolution;
    public final float partialTicks;

    public RenderGameOverlayEvent(ElementType type, ScaledResolution resolution, float partialTicks) {
        this.type = type;
        this.resolution = resolution;
        this.partialTicks = partialTicks;
    }

    /** After the part was drawn. */
    public static class Post extends RenderGameOverlayEvent {

        public Post(ElementType type, ScaledResolution resolution, float partialTicks) {
            super(type, resolution, partialTicks);
        }
    }
}
