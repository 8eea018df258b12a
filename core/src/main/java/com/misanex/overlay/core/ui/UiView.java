package com.misanex.overlay.core.ui;

import com.misanex.overlay.core.render.HudCtx;

/**
 * A full-screen view (menu or editor). Each input method returns {@code true} when it handled
 * (i.e. consumed) the input.
 */
public interface UiView {
    /**
     * Editor hit areas are captured here, so input methods use the last rendered layout.
     */
    void render(HudCtx ctx);

    boolean mouseClicked(double mouseX, double mouseY, int button);

    boolean mouseReleased(double mouseX, double mouseY, int button);

    boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY);

    /**
     * EditorView uses only the sign of amount.
     */
    boolean mouseScrolled(double mouseX, double mouseY, double amount);

    /**
     * glfwKey is compared against GLFW key codes.
     */
    boolean keyPressed(int glfwKey, int modifiers);

    boolean charTyped(char chr);

    /** Called when the view is closing. */
    void onClose();
}
