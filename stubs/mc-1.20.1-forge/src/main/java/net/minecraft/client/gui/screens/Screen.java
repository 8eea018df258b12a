// Stand-in for Minecraft 1.20.1's Screen: a screen with no widgets of its own; Escape closes it.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** Set when the game opens the screen. */
    public Minecraft f_96541_;
    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    public boolean m_6348_(double mouseX, double mouseY, int button) { return false; }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    /**
     * Handles only Escape; the game also checks shouldCloseOnEsc and moves focus with Tab and the
     * arrow keys.
     */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return false;
    }

    public boolean m_5534_(char chr, int modifiers) { return false; }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
