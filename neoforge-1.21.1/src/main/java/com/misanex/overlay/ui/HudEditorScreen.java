package com.misanex.overlay.ui;

import com.mojang.blaze3d.platform.InputConstants;
import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.ui.EditorView;
import com.misanex.overlay.core.ui.ViewHost;
import com.misanex.overlay.neoforge.NeoForgeHudCtx;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The HUD editor, backed by {@link EditorView}. */
public final class HudEditorScreen extends Screen implements ViewHost {

    /** Built with the screen, so the engine must be ready before the screen is made. */
    private final EditorView view = new EditorView(OverlayEngine.get(), this);

    public HudEditorScreen() {
        super(Component.translatable("purpleoverlay.menu.hud_editor"));
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float delta) {
        // A fresh context each frame; the view draws everything.
        view.render(new NeoForgeHudCtx(g, delta));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The view sees each event first; the screen's own handling runs only if it declines.
        return view.mouseClicked(mouseX, mouseY, button) || super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return view.mouseReleased(mouseX, mouseY, button) || super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return view.mouseDragged(mouseX, mouseY, button, dragX, dragY)
                || super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Only the vertical amount reaches the view.
        return view.mouseScrolled(mouseX, mouseY, scrollY) || super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return view.keyPressed(keyCode, modifiers) || super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char chr, int modifiers) {
        return view.charTyped(chr) || super.charTyped(chr, modifiers);
    }

    @Override
    public void onClose() {
        // The view is told before the screen closes.
        view.onClose();
        super.onClose();
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void closeScreen() {
        // Through onClose, so view.onClose() runs on closes the view asks for too.
        onClose();
    }

    @Override
    public void openMenu() {
        this.minecraft.setScreen(new ModuleMenuScreen());
    }

    @Override
    public void openEditor() {
        this.minecraft.setScreen(new HudEditorScreen());
    }

    @Override
    public String keyName(int glfwKey) {
        return InputConstants.Type.KEYSYM.getOrCreate(glfwKey).getDisplayName().getString();
    }
}
