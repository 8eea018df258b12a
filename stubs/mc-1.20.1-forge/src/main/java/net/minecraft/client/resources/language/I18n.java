// Stand-in for Minecraft 1.20.1's I18n: no language file is loaded, so a key stands for itself.
package net.minecraft.client.resources.language;

public final class I18n {
    private I18n() {}

    public static String m_118938_(String key) { return key; }
}
