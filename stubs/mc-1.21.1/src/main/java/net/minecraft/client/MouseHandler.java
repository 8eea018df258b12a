// Stand-in for Minecraft 1.21.1's MouseHandler: the cursor in raw window pixels and the button,
// move and wheel events, handed to the open screen in GUI pixels or to the key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;

import stubs.host.Mixins;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;
    private int activeButton = -1;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public double xpos() { return xpos; }

    public double ypos() { return ypos; }

    /** A button event (action 1 press, 0 release). */
    public void onPress(long window, int button, int action, int mods) {
        Mixins.inject(this, "onPress", "HEAD", window, button, action, mods);
        boolean down = action == 1;
        Screen screen = minecraft.screen;
        if (screen != null) {
            activeButton = down ? button : -1;
            if (down) screen.mouseClicked(guiX(xpos), guiY(ypos), button);
            else screen.mouseReleased(guiX(xpos), guiY(ypos), button);
        }
        if (screen == null || !down) KeyMapping.set(InputConstants.Type.MOUSE.getOrCreate(button), down);
    }

    /** The cursor moved; with a button held over a screen, that is a drag. */
    public void onMove(long window, double x, double y) {
        Screen screen = minecraft.screen;
        if (screen != null && activeButton != -1) {
            screen.mouseDragged(guiX(x), guiY(y), activeButton, guiX(x) - guiX(xpos), guiY(y) - guiY(ypos));
        }
        xpos = x;
        ypos = y;
    }

    public void onScroll(long window, double xoffset, double yoffset) {
        if (minecraft.screen != null) minecraft.screen.mouseScrolled(guiX(xpos), guiY(ypos), xoffset, yoffset);
    }

    private double guiX(double x) {
        Window w = minecraft.getWindow();
        return x * w.getGuiScaledWidth() / w.getScreenWidth();
    }

    private double guiY(double y) {
        Window w = minecraft.getWindow();
        return y * w.getGuiScaledHeight() / w.getScreenHeight();
    }
}
