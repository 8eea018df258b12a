// Stand-in for Minecraft 1.21.1's RenderTickCounter: how far the frame is into the next tick.
package net.minecraft;

public class class_9779 {

    /** Frames are drawn right on a tick here, so none of the next one has passed. */
    public float method_60637(boolean ignoreFreeze) {
        return 0F;
    }
}
