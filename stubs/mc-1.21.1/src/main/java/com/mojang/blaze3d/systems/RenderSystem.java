// Stand-in for Minecraft 1.21.1's RenderSystem: the canvas always blends by alpha, so the blend
// switches have nothing to change.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void disableBlend() {}
}
