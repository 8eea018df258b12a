/*
 * Hosts a MenuView inside a Screen and renders it through a new ForgeHudCtx each frame. Every
 * mouse, key and character event is offered to the view first, and the base Screen only sees
 * events the view declines. Through ViewHost the view can close this screen, open another module
 * menu or the HUD editor, and ask for a key's display name.
 */
package com.misanex.overlay.ui;

import com.mojang.blaze3d.platform.InputConstants;
import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.ui.MenuView;
import com.misanex.overlay.core.ui.ViewHost;
import com.misanex.overlay.forge.ForgeHudCtx;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The module menu, backed by {@link MenuView}. */
public final class ModuleMenuScreen extends Screen implements ViewHost {

    /**
     * Created along with the screen from OverlayEngine.get(), so each new ModuleMenuScreen starts
     * with a new view that keeps none of the previous view's state.
     */
    private final MenuView view = new MenuView(OverlayEngine.get(), this);

    public ModuleMenuScreen() {
        super(Component.m_237115_("purpleoverlay.menu.title"));
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float delta) {
        view.render(new ForgeHudCtx(g, delta));
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Short-circuit: when the view consumes the click, the base Screen never sees it.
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
        // Only the key code and modifiers reach the view, and the scan code goes to the base
        // alone.
        return view.keyPressed(keyCode, modifiers) || super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char chr, int modifiers) {
        // Modifiers are not forwarded, so the view receives only the character.
        return view.charTyped(chr) || super.m_5534_(chr, modifiers);
    }

    @Override
    public void m_7379_() {
        // The view's close hook runs first, then the base close; closeScreen calls this method, so
        // the view is notified on either path.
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
        this.f_96541_.m_91152_(new ModuleMenuScreen());
    }

    @Override
    public void openEditor() {
        // Opens a new editor instance rather than reusing one, which also discards this menu's
        // view.
        this.f_96541_.m_91152_(new HudEditorScreen());
    }

    @Override
    public String keyName(int glfwKey) {
        return InputConstants
                .Type.KEYSYM.m_84895_(glfwKey).m_84875_().getString();
    }
}
