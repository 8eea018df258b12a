// Stand-in for Minecraft 1.20.1's Component: a translatable text, shown through I18n.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

public final class Component {
    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component m_237115_(String key) { return new Component(key); }

    public String getString() { return I18n.m_118938_(key); }
}
