// Stand-in for Minecraft 1.20.1's Holder: a registry value, known here by its key if it has one.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class Holder<T> {
    private final ResourceKey<T> key;

    public Holder(ResourceKey<T> key) {
        this.key = key;
    }

    public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
}
