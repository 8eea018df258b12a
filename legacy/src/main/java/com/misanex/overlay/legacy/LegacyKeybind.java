package com.misanex.overlay.legacy;

import com.misanex.overlay.core.input.KeybindHandle;

import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

/**
 * Adapter de KeyBinding legacy a `KeybindHandle`: polling directo con
 * `Keyboard.isKeyDown(lwjglCode)` y deteccion interna de flanco de subida para
 * `consumeClick()` (un solo disparo por pulsacion).
 */
public final class LegacyKeybind implements KeybindHandle {

    private final KeyBinding binding;
    private boolean wasDown;

    public LegacyKeybind(KeyBinding binding) {
        this.binding = binding;
    }

    @Override
    public boolean isDown() {
        int lwjglCode = binding.func_151463_i();
        // Mouse buttons are bound as button - 100; the binding, which the game presses and
        // releases, tells whether one is held.
        if (lwjglCode < 0) return binding.func_151470_d();
        // Code 0 and codes past 255 are never polled and always read as up.
        if (lwjglCode <= 0 || lwjglCode >= 256) return false;
        return Keyboard.isKeyDown(lwjglCode);
    }

    @Override
    public boolean consumeClick() {
        boolean down = isDown();
        // Fires only on an up-to-down change seen between two calls, so a second call during the
        // same press returns false. isDown() alone never updates wasDown.
        boolean fired = down && !wasDown;
        wasDown = down;
        return fired;
    }

    @Override
    public int boundKey() {
        int lwjgl = binding.func_151463_i();
        // Unbound (0 or negative) and unmapped codes both come back as -1.
        return lwjgl <= 0 ? -1 : LegacyKeyCodes.lwjglToGlfw(lwjgl);
    }

    @Override
    public void setBoundKey(int glfwKey) {
        // Non-positive GLFW codes store 0, so the -1 from boundKey round-trips to an unbound key.
        int lwjgl = glfwKey <= 0 ? 0 : LegacyKeyCodes.glfwToLwjgl(glfwKey);
        binding.func_151462_b(lwjgl);
        KeyBinding.func_74508_b();  // flush internal hash
    }

    @Override
    public String translationKey() {
        return binding.func_151464_g();
    }
}
