// Stand-in for Forge 14.23's (1.12.2) HUD render event: which part was drawn, the scaled window
// and the partial tick.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;

public class RenderGameOverlayEvent {

    public enum ElementType { ALL }

    private final ElementType type;
    private final ScaledResolution resolution;
    private final float partialTicks;

    public RenderGameOverlayEvent(ElementType type, ScaledResolution resolution, float partialTicks) {
        this.type = type;
        this.resolution = resolution;
        this.partialTicks = partialTicks;
    }

    public ElementType getType() { return type; }

    public ScaledResolution getResolution() { return resolution; }

    public float getPartialTicks() { return partialTicks; }

    /** After the part was drawn. */
    public static class Post extends RenderGameOverlayEvent {

        public Post(ElementType type, ScaledResolution resolution, float partialTicks) {
            super(type, resolution, partialTicks);
        }
    }
}
