/*
 * Wraps an EditorView in a Screen. Drawing is delegated to the view through a fresh ForgeHudCtx
 * each frame. Each input callback is offered to the view first and falls through to the base
 * Screen only when the view returns false. The view calls back through ViewHost to close this
 * screen, switch to the module menu or a new editor, and look up key names.
 */
package com.misanex.overlay.ui;

import com.mojang.blaze3d.platform.InputConstants;
import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.ui.EditorView;
import com.misanex.overlay.core.ui.ViewHost;
import com.misanex.overlay.forge.ForgeHudCtx;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** HUD editor screen backed by {@link EditorView}. */
public final class HudEditorScreen extends Screen implements ViewHost {

    /**
     * Built once per screen instance from OverlayEngine.get(), without the isReady check the mouse
     * mixin makes.
     */
    private final EditorView view = new EditorView(OverlayEngine.get(), this);

    public HudEditorScreen() {
        super(Component.m_237115_("purpleoverlay.menu.hud_editor"));
    }

    /**
     * The graphics object and float delta are wrapped in a new context on every call, and the
     * mouse coordinates are not passed on.
     */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float delta) {
        view.render(new ForgeHudCtx(g, delta));
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return view.mouseClicked(mouseX, mouseY, button) || super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return view.mouseReleased(mouseX, mouseY, button) || super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return view.mouseDragged(mouseX, mouseY, button, dragX, dragY)
                || super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return view.mouseScrolled(mouseX, mouseY, delta) || super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The scan code is dropped, so the view sees only the key code and modifiers.
        return view.keyPressed(keyCode, modifiers) || super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char chr, int modifiers) {
        return view.charTyped(chr) || super.m_5534_(chr, modifiers);
    }

    @Override
    public void m_7379_() {
        // The view's close hook runs before the base close, and closeScreen routes here so both
        // paths keep this order.
        view.onClose();
        super.m_7379_();
    }

    public boolean m_7043_() {
        return false;
    }

    @Override
    public void closeScreen() {
        m_7379_();
    }

    @Override
    public void openMenu() {
        // Replaces this screen with a new instance, so the target view is rebuilt rather than
        // reused.
        this.f_96541_.m_91152_(new ModuleMenuScreen());
    }

    @Override
    public void openEditor() {
        this.f_96541_.m_91152_(new HudEditorScreen());
    }

    @Override
    public String keyName(int glfwKey) {
        // Looks the GLFW code up as a KEYSYM key and returns the plain string of that key's
        // display component.
        return InputConstants
                .Type.KEYSYM.m_84895_(glfwKey).m_84875_().getString();
    }
}
