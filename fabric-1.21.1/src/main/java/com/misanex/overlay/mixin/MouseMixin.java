package com.misanex.overlay.mixin;

import com.misanex.overlay.core.OverlayEngine;

import net.minecraft.class_312;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {

    /**
     * Runs at HEAD without cancelling, so the game still handles every event; events before
     * isReady() are dropped, and only GLFW_PRESS counts as pressed.
     */
    @Inject(method = "method_1601(JIII)V", at = @At("HEAD"))
    private void purpleoverlay$onPress(long window, int button, int action, int mods, CallbackInfo ci) {
        if (OverlayEngine.isReady()) {
            OverlayEngine.get().onMouseButton(button, action == GLFW.GLFW_PRESS);
        }
    }
}
