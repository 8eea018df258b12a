// Stand-in for Minecraft 1.12.2's and 1.8.9's ResourceLocation: a texture's name.
package net.minecraft.util;

public class ResourceLocation {

    private final String name;

    public ResourceLocation(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
