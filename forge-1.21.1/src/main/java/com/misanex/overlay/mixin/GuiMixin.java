package com.misanex.overlay.mixin;

import com.misanex.overlay.forge.PurpleOverlayForge;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws the overlay HUD at the end of the in-game HUD's render, above the vanilla HUD. */
@Mixin(Gui.class)
public class GuiMixin {

    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V",
            at = @At("TAIL"))
    private void purpleoverlay$render(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        PurpleOverlayForge.renderHud(guiGraphics, deltaTracker);
    }
}
