// Stand-in for Minecraft 1.20.1's RenderSystem: the blend switch, as plain state.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static boolean blend;

    private RenderSystem() {}

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }
}
