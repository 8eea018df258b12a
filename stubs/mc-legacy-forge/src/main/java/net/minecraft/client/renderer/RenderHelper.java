// Stand-in for Minecraft 1.12.2's and 1.8.9's item lighting switches; the canvas has no lighting.
package net.minecraft.client.renderer;

public class RenderHelper {

    public static void func_74520_c() {}

    public static void func_74518_a() {}
}
