// Stand-in for Minecraft 1.20.1's MouseHandler: the cursor in raw window pixels; presses, drags and
// the wheel go to the open screen in GUI pixels, else presses to the key mappings.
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

    public double m_91589_() { return xpos; }

    public double m_91594_() { return ypos; }

    private double guiX() {
        Window w = minecraft.m_91268_();
        return xpos * w.m_85445_() / w.m_85443_();
    }

    private double guiY() {
        Window w = minecraft.m_91268_();
        return ypos * w.m_85446_() / w.m_85444_();
    }

    /** A button pressed (action 1) or released (0). */
    public void m_91530_(long window, int button, int action, int mods) {
        Mixins.inject(this, "m_91530_", "HEAD", window, button, action, mods);
        if (window != minecraft.m_91268_().m_85439_()) return;
        boolean pressed = action == 1;
        activeButton = pressed ? button : -1;
        Screen screen = minecraft.f_91080_;
        if (screen == null) {
            KeyMapping.set(InputConstants.Type.MOUSE.m_84895_(button), pressed);
        } else if (pressed) {
            screen.m_6375_(guiX(), guiY(), button);
        } else {
            screen.m_6348_(guiX(), guiY(), button);
        }
    }

    /** The cursor moved to raw window pixels; with a button held it drags over the open screen. */
    public void onMove(long window, double x, double y) {
        double oldX = guiX();
        double oldY = guiY();
        xpos = x;
        ypos = y;
        Screen screen = minecraft.f_91080_;
        if (screen != null && activeButton != -1) {
            screen.m_7979_(guiX(), guiY(), activeButton, guiX() - oldX, guiY() - oldY);
        }
    }

    public void onScroll(long window, double xOffset, double yOffset) {
        Screen screen = minecraft.f_91080_;
        if (screen != null) screen.m_6050_(guiX(), guiY(), yOffset);
    }
}
