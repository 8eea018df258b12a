package com.misanex.overlay.forge;

import com.mojang.blaze3d.platform.InputConstants;
import com.misanex.overlay.core.input.KeybindHandle;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/**
 * Keybind for Forge, backed by a {@link KeyMapping} registered during mod setup.
 */
public final class ForgeKeybind implements KeybindHandle {

    private final KeyMapping mapping;
    private int boundKey;
    private boolean wasDown;

    public ForgeKeybind(KeyMapping mapping, int boundKey) {
        this.mapping = mapping;
        this.boundKey = boundKey;
    }

    /**
     * Reads the key from the mapping on each call so a rebind made elsewhere is picked up; if that
     * read throws, the cached key stays.
     */
    private int currentKey() {
        try {
            boundKey = InputConstants.m_84851_(mapping.m_90865_()).m_84873_();
        } catch (RuntimeException ignored) {
            // keep last known key
        }
        return boundKey;
    }

    @Override
    public boolean isDown() {
        int key = currentKey();
        // A mouse button is no keyboard key: the mapping, which the game's mouse handler presses
        // and releases, tells whether it is held.
        if (mapping.getKey().m_84868_() == InputConstants.Type.MOUSE) {
            return mapping.m_90857_();
        }
        // Non-positive codes mean unbound; setBoundKey stores them as f_84822_.
        if (key <= 0) {
            return false;
        }
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        return InputConstants.m_84830_(window, key);
    }

    @Override
    public boolean consumeClick() {
        // Edge detection: holding the key yields true once, and a press and release between two
        // calls is missed.
        boolean now = isDown();
        boolean fired = now && !wasDown;
        wasDown = now;
        return fired;
    }

    @Override
    public int boundKey() {
        return currentKey();
    }

    @Override
    public void setBoundKey(int glfwKey) {
        this.boundKey = glfwKey;
        mapping.m_90848_(glfwKey <= 0 ? InputConstants.f_84822_ : InputConstants.m_84827_(glfwKey, -1));
        KeyMapping.m_90854_();
    }

    @Override
    public String translationKey() {
        return mapping.m_90860_();
    }
}
