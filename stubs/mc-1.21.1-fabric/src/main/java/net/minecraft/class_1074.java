// Stand-in for Minecraft 1.21.1's I18n: no language file is loaded, so a key stands for itself.
package net.minecraft;

public final class class_1074 {

    private class_1074() {}

    public static String method_4662(String key, Object... args) {
        return key;
    }
}
