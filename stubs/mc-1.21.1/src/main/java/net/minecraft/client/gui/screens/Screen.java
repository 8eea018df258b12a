// Stand-in for Minecraft 1.21.1's Screen: a full-window screen; Escape closes it, other input is
// left to the screen that overrides it.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;

    protected Screen(Component title) {
        this.title = title;
    }

    /**
     * Only stores the client, where the game's init also takes the size, sets width, height and
     * font, and calls the screen's own init.
     */
    public final void init(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean charTyped(char codePoint, int modifiers) { return false; }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public void removed() {}

    public boolean isPauseScreen() { return true; }
}
