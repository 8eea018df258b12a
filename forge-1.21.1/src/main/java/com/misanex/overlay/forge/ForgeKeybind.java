/*
 * Adapts one game key mapping to the overlay's keybind interface. Each query reads the key from
 * the mapping again, so a rebind made in the game's controls screen is picked up, and the cached
 * boundKey is only a fallback. consumeClick adds edge detection on top of isDown.
 */
package com.misanex.overlay.forge;

import com.mojang.blaze3d.platform.InputConstants;
import com.misanex.overlay.core.input.KeybindHandle;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/** Keybind handle backed by a registered Forge {@link KeyMapping}. */
public final class ForgeKeybind implements KeybindHandle {
    private final KeyMapping mapping;
    private int boundKey;
    private boolean wasDown;

    public ForgeKeybind(KeyMapping mapping, int defaultGlfwKey) {
        this.mapping = mapping;
        this.boundKey = defaultGlfwKey;
    }

    /**
     * Parses the mapping's saved key string into a key code. If parsing throws, the last good code
     * is returned, starting with the constructor default.
     */
    private int currentKey() {
        try {
            boundKey = InputConstants.getKey(mapping.saveString()).getValue();
        } catch (RuntimeException ignored) {
            // keep previous value
        }
        return boundKey;
    }

    @Override
    public boolean isDown() {
        int key = currentKey();
        // A mouse button is no keyboard key: the mapping, which the game's mouse handler presses
        // and releases, tells whether it is held.
        if (mapping.getKey().getType() == InputConstants.Type.MOUSE) return mapping.isDown();
        // Zero or a negative code means unbound, so it never counts as held; mouse buttons are
        // handled above because their codes start at 0.
        if (key <= 0) return false;
        long window = Minecraft.getInstance().getWindow().getWindow();
        return InputConstants.isKeyDown(window, key);
    }

    @Override
    public boolean consumeClick() {
        boolean down = isDown();
        // True only on the up-to-down transition: a key held over three polls gives true, false,
        // false. A press and release that fall between two polls is missed.
        boolean clicked = down && !wasDown;
        wasDown = down;
        return clicked;
    }

    @Override
    public int boundKey() {
        return currentKey();
    }

    @Override
    public void setBoundKey(int glfwKey) {
        this.boundKey = glfwKey;
        // A code of zero or less unbinds the mapping; resetMapping then rebuilds the game's key
        // lookup so the change takes effect.
        mapping.setKey(glfwKey <= 0 ? InputConstants.UNKNOWN : InputConstants.getKey(glfwKey, -1));
        KeyMapping.resetMapping();
    }

    @Override
    public String translationKey() {
        return mapping.getName();
    }
}
