// Stand-in for Minecraft 1.12.2's and 1.8.9's texture manager: the bound texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    private ResourceLocation bound;

    public void func_110577_a(ResourceLocation location) { bound = location; }

    /** The host's part: what Gui draws with. */
    public ResourceLocation bound() { return bound; }
}
