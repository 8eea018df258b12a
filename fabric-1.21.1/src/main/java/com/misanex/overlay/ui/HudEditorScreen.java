/*
 * Hosts the HUD editor in a class_437 subclass: every render and input event goes first to one
 * EditorView, and the superclass sees an event only when the view does not claim it. Through
 * ViewHost the view can close this screen, switch to a fresh ModuleMenuScreen or HudEditorScreen,
 * and ask for key names.
 */
package com.misanex.overlay.ui;

import com.misanex.overlay.core.OverlayEngine;
import com.misanex.overlay.core.ui.EditorView;
import com.misanex.overlay.core.ui.ViewHost;
import com.misanex.overlay.fabric.FabricHudCtx;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;

/**
 * Tela do editor de HUD. A lógica vive no
 * {@link EditorView} da core; esta classe só delega os eventos e envolve o {@link FabricHudCtx}.
 */
public final class HudEditorScreen extends class_437 implements ViewHost {

    /**
     * Built in a field initializer, so OverlayEngine.get() must already work whenever this screen
     * is constructed; the view stays bound to this one instance.
     */
    private final EditorView view = new EditorView(OverlayEngine.get(), this);

    public HudEditorScreen() {
        super(class_2561.method_43471("purpleoverlay.menu.hud_editor"));
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // A new FabricHudCtx wraps each frame's graphics and delta, so no context is kept between
        // frames.
        view.render(new FabricHudCtx(graphics, delta));
    }

    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        // The || short-circuits: when the view returns true the superclass handler is skipped, so
        // a click the editor consumes never reaches it.
        return view.mouseClicked(mouseX, mouseY, button) || super.method_25402(mouseX, mouseY, button);
    }

    @Override public boolean method_25406(double mouseX, double mouseY, int button) {
        return view.mouseReleased(mouseX, mouseY, button) || super.method_25406(mouseX, mouseY, button);
    }

    @Override public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return view.mouseDragged(mouseX, mouseY, button, dragX, dragY)
                || super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Only the vertical scroll goes to the view; scrollX reaches the superclass alone.
        return view.mouseScrolled(mouseX, mouseY, scrollY) || super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return view.keyPressed(keyCode, modifiers) || super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override public boolean method_25400(char chr, int modifiers) {
        return view.charTyped(chr) || super.method_25400(chr, modifiers);
    }

    @Override public void method_25419() {
        view.onClose();
        super.method_25419();
    }

    public boolean method_25421() { return false; }

    @Override public void closeScreen() { method_25419(); }

    @Override public void openMenu() { field_22787.method_1507(new ModuleMenuScreen()); }

    @Override public void openEditor() { field_22787.method_1507(new HudEditorScreen()); }

    @Override public String keyName(int glfwKey) {
        return class_3675.class_307.field_1668.method_1447(glfwKey).method_27445().getString();
    }
}
