// Stand-in for Minecraft 1.12.2's and 1.8.9's I18n: no language file is loaded, so a key stays
// itself.
package net.minecraft.client.resources;

public class I18n {

    public static String func_135052_a(String key, Object... args) { return key; }
}
