package com.misanex.overlay.neoforge;

import com.mojang.blaze3d.platform.InputConstants;
import com.misanex.overlay.core.input.KeybindHandle;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/**
 * {@link KeybindHandle} backed by a {@link KeyMapping}. The bound key is re-read from
 * {@link KeyMapping#saveString()} on every query so rebinds made in Controls are picked up, and
 * {@link #consumeClick()} detects a press edge from the live key state.
 */
public final class NeoForgeKeybind implements KeybindHandle {

    private final KeyMapping mapping;
    private int boundKey;
    private boolean wasDown;

    public NeoForgeKeybind(KeyMapping mapping, int boundKey) {
        this.mapping = mapping;
        this.boundKey = boundKey;
    }

    /** Refreshes the cached GLFW key id from the mapping (handles in-Controls rebinds). */
    private int currentKey() {
        try {
            // If the saved string cannot be parsed, the exception is swallowed and the last known
            // key id is returned instead.
            boundKey = InputConstants.getKey(mapping.saveString()).getValue();
        } catch (RuntimeException ignored) {
        }
        return boundKey;
    }

    @Override
    public boolean isDown() {
        int key = currentKey();
        // A mouse button is no keyboard key: the mapping, which the game's mouse handler presses
        // and releases, tells whether it is held.
        if (mapping.getKey().getType() == InputConstants.Type.MOUSE) {
            return mapping.isDown();
        }
        // Zero or negative ids mean unbound and never report down.
        if (key <= 0) {
            return false;
        }
        long window = Minecraft.getInstance().getWindow().getWindow();
        return InputConstants.isKeyDown(window, key);
    }

    @Override
    public boolean consumeClick() {
        boolean down = isDown();
        // Rising edge: true only on the first call that sees the key down after a call that saw it
        // up. A full press and release between two calls is not seen.
        boolean pressed = down && !wasDown;
        wasDown = down;
        return pressed;
    }

    @Override
    public int boundKey() {
        return currentKey();
    }

    @Override
    public void setBoundKey(int glfwKey) {
        boundKey = glfwKey;
        mapping.setKey(glfwKey <= 0 ? InputConstants.UNKNOWN
                : InputConstants.getKey(glfwKey, -1));
        // Rebuilds the key lookup so the new binding takes effect in vanilla input handling.
        KeyMapping.resetMapping();
    }

    @Override
    public String translationKey() {
        return mapping.getName();
    }
}
