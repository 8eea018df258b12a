package com.misanex.overlay.fabric;

import com.misanex.overlay.core.input.KeybindHandle;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/** A registered vanilla {@link class_304}; polls the bound GLFW key ourselves so the bind
 *  defaults to the supplied key and shows up in Minecraft's Controls screen. */
public final class FabricKeybind implements KeybindHandle {

    private final class_304 mapping;
    private int boundKey;
    private boolean wasDown;

    public FabricKeybind(class_304 mapping, int defaultKey) {
        this.mapping = mapping;
        this.boundKey = defaultKey;
    }

    /**
     * The key is re-read from the mapping on every call so binds changed in the Controls screen
     * are followed. If the read throws, the last known key is kept.
     */
    private int currentKey() {
        try {
            boundKey = class_3675.method_15981(mapping.method_1428()).method_1444();
        } catch (RuntimeException ignored) {}
        return boundKey;
    }

    @Override
    public boolean isDown() {
        int key = currentKey();
        // A mouse button is no keyboard key: the binding, which the game's mouse handler presses
        // and releases, tells whether it is held.
        if (KeyBindingHelper.getBoundKeyOf(mapping).method_1442() == class_3675.class_307.field_1672) {
            return mapping.method_1434();
        }
        // Unbound keys (0 or negative) never count as down.
        if (key <= 0) return false;
        long window = class_310.method_1551().method_22683().method_4490();
        return class_3675.method_15987(window, key);
    }

    @Override
    public boolean consumeClick() {
        boolean down = isDown();
        // True only on the first poll after the key goes down. A release and re-press between two
        // polls is missed.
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
        this.boundKey = glfwKey;
        // Rebind through the vanilla mapping and refresh the key lookup table.
        mapping.method_1422(glfwKey <= 0 ? class_3675.field_16237
                : class_3675.method_15985(glfwKey, -1));
        class_304.method_1426();
    }

    @Override
    public String translationKey() {
        return mapping.method_1431();
    }
}
