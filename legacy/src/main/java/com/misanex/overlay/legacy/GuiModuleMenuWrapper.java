/*
 * Hosts a MenuView inside a legacy GuiScreen, wired the same way as GuiHudEditorWrapper. Each
 * render call builds a per-frame HudCtx through the shared LegacyCtxFactory. Input reaches the
 * base screen only when the view declines it. The ViewHost methods replace the current screen with
 * nothing, a new menu or a new editor, and pass along the same factory so every later screen can
 * still build its contexts.
 */
package com.misanex.overlay.legacy;

import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.ui.MenuView;
import com.misanex.overlay.core.ui.ViewHost;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiModuleMenuWrapper extends GuiScreen implements ViewHost {

    private final LegacyCtxFactory ctxFactory;
    /**
     * This initializer runs before the constructor assigns ctxFactory, so the MenuView constructor
     * sees the factory as null.
     */
    private final MenuView view = new MenuView(OverlayEngine.get(), this);

    public GuiModuleMenuWrapper(LegacyCtxFactory ctxFactory) {
        this.ctxFactory = ctxFactory;
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        view.render(ctxFactory.create(mouseX, mouseY, partialTicks));
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (!view.mouseClicked(mouseX, mouseY, mouseButton)) {
            super.func_73864_a(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        if (!view.mouseReleased(mouseX, mouseY, state)) {
            super.func_146286_b(mouseX, mouseY, state);
        }
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        // The legacy drag callback carries no movement delta, so 0.0 is sent for both axes.
        if (!view.mouseDragged(mouseX, mouseY, clickedMouseButton, 0.0, 0.0)) {
            super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Key codes go through lwjglToGlfw, where unmapped keys become -1. The char is tried only
        // when the view has not already consumed the key, so one press never acts twice.
        if (view.keyPressed(LegacyKeyCodes.lwjglToGlfw(keyCode), 0)) {
            return;
        }
        if (typedChar != 0 && view.charTyped(typedChar)) {
            return;
        }
        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public void func_146274_d() throws IOException {
        // Runs the base mouse handling first, then reads the wheel delta of the same event.
        super.func_146274_d();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            // Converts window pixels to scaled GUI units and flips Y, which counts up from the
            // bottom in the raw event. For instance, a raw X of 400 with field_146294_l 427 and a
            // window width of 854 gives 400 * 427 / 854 = 200. The max(1, …) guard avoids dividing
            // by zero.
            int mx = Mouse.getEventX() * this.field_146294_l / Math.max(1, this.field_146297_k.field_71443_c);
            int my = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / Math.max(1, this.field_146297_k.field_71440_d) - 1;
            view.mouseScrolled(mx, my, Integer.signum(wheel));
        }
    }

    public void func_146281_b() {
        // Lets the view release its state whenever this screen is closed or replaced.
        view.onClose();
    }

    public boolean func_73868_f() {
        return false;
    }

    @Override public void closeScreen() { Minecraft.func_71410_x().func_147108_a(null); }
    @Override public void openMenu()    { Minecraft.func_71410_x().func_147108_a(new GuiModuleMenuWrapper(ctxFactory)); }
    @Override public void openEditor()  { Minecraft.func_71410_x().func_147108_a(new GuiHudEditorWrapper(ctxFactory)); }
    /**
     * Falls back to "?" when Keyboard has no name for the converted code, including code 0 from an
     * unmapped GLFW key.
     */
    @Override public String keyName(int glfw) { String n = Keyboard.getKeyName(LegacyKeyCodes.glfwToLwjgl(glfw)); return n == null ? "?" : n; }
}
