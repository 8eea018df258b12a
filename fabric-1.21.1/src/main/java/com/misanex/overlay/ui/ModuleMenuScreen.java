/*
 * Hosts the module menu in a class_437 subclass, built the same way as HudEditorScreen: one
 * MenuView gets render, mouse, key and character events first, and the superclass handles an event
 * only when the view returns false. The view calls back through ViewHost to close the screen,
 * reopen the menu, open the editor or get key names.
 */
package com.misanex.overlay.ui;

import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.ui.MenuView;
import com.misanex.overlay.core.ui.ViewHost;
import com.misanex.overlay.fabric.FabricHudCtx;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;

/**
 * Tela do menu de módulos. A lógica vive no {@link MenuView} da core;
 * esta classe só delega os eventos de entrada e provê um {@link FabricHudCtx} por frame.
 */
public final class ModuleMenuScreen extends class_437 implements ViewHost {

    private final MenuView view = new MenuView(OverlayEngine.get(), this);

    public ModuleMenuScreen() {
        super(class_2561.method_43471("purpleoverlay.menu.title"));
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        view.render(new FabricHudCtx(graphics, delta));
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return view.mouseClicked(mouseX, mouseY, button) || super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return view.mouseReleased(mouseX, mouseY, button) || super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return view.mouseDragged(mouseX, mouseY, button, dragX, dragY)
                || super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return view.mouseScrolled(mouseX, mouseY, scrollY) || super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The view gets the key code and modifiers but not scanCode, which is passed only to the
        // superclass.
        return view.keyPressed(keyCode, modifiers) || super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return view.charTyped(chr) || super.method_25400(chr, modifiers);
    }

    @Override
    public void method_25419() {
        // view.onClose() runs before the superclass close, and closeScreen() also ends up here, so
        // the view is notified even for closes it requests itself.
        view.onClose();
        super.method_25419();
    }

    /** Não pausa o jogo. */
    public boolean method_25421() {
        return false;
    }

    @Override
    public void closeScreen() {
        method_25419();
    }

    @Override
    public void openMenu() {
        // Each call builds a new screen, so the menu shown is a new MenuView instance rather than
        // this one.
        field_22787.method_1507(new ModuleMenuScreen());
    }

    @Override
    public void openEditor() {
        field_22787.method_1507(new HudEditorScreen());
    }

    @Override
    public String keyName(int glfwKey) {
        // Returns the display text for glfwKey as a plain String, so the view can show key names:
        // the key goes through class_3675.class_307.field_1668.method_1447 and getString()
        // flattens the resulting text.
        return class_3675.class_307.field_1668.method_1447(glfwKey).method_27445().getString();
    }
}
