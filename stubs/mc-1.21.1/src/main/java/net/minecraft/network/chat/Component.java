// Stand-in for Minecraft 1.21.1's Component: a translatable text.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

public final class Component {
    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component translatable(String key) { return new Component(key); }

    public String getString() { return I18n.get(key); }
}
