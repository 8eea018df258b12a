// Stand-in for Minecraft 1.21.1's render state switches; the shared canvas always blends.
package com.mojang.blaze3d.systems;

public final class RenderSystem {

    private RenderSystem() {}

    public static void enableBlend() {}

    public static void disableBlend() {}
}
