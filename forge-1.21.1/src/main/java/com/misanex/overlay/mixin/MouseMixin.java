package com.misanex.overlay.mixin;

import com.misanex.overlay.core.OverlayEngine;

import net.minecraft.client.MouseHandler;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks raw mouse-button presses. Injects at the HEAD of {@link MouseHandler#onPress} and forwards
 * each button event to the overlay engine once it is ready; the event itself is not cancelled.
 */
@Mixin(MouseHandler.class)
public class MouseMixin {

    @Inject(method = "onPress(JIII)V", at = @At("HEAD"))
    private void purpleoverlay$onPress(long window, int button, int action, int mods, CallbackInfo ci) {
        // Button events can arrive before the engine is initialized; they are dropped until it is,
        // and vanilla handling always proceeds because nothing is cancelled.
        if (!OverlayEngine.isReady()) {
            return;
        }
        // Only GLFW_PRESS counts as down; release and any other action map to false.
        OverlayEngine.get().onMouseButton(button, action == GLFW.GLFW_PRESS);
    }
}
