// Stand-in for Minecraft 1.12.2's and 1.8.9's vertex formats: position and colour.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {

    public static final String field_181706_f = "position_color";
}
