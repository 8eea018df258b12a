// Stand-in for Minecraft 1.21.1's Text: a translatable text, resolved through the language.
package net.minecraft;

public final class class_2561 {

    private final String key;

    private class_2561(String key) {
        this.key = key;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public String getString() {
        return class_1074.method_4662(key);
    }
}
