/*
 * Hooks the start of MouseHandler's m_91530_ so every mouse-button event reaches the overlay
 * engine before the original handler, which then runs unchanged because the callback is never
 * cancelled.
 */
package com.misanex.overlay.mixin;

import com.misanex.overlay.core.OverlayEngine;

import net.minecraft.client.MouseHandler;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Feeds raw mouse-button events into the overlay engine. */
@Mixin(MouseHandler.class)
public class MouseMixin {

    @Inject(method = "m_91530_(JIII)V", at = @At("HEAD"))
    private void purpleoverlay$onPress(long window, int button, int action, int mods,
                                       CallbackInfo ci) {
        // Events are dropped until the engine reports ready; the window handle and mods are never
        // forwarded.
        if (OverlayEngine.isReady()) {
            // Only GLFW_PRESS maps to true, so release and any other action value arrive as false.
            OverlayEngine.get().onMouseButton(button, action == GLFW.GLFW_PRESS);
        }
    }
}
