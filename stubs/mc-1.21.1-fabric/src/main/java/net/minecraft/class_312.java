// Stand-in for Minecraft 1.21.1's Mouse: the cursor in raw window pixels; buttons, drags and the
// wheel go to the open screen in GUI pixels, or to the key bindings when none is open.
package net.minecraft;

import stubs.host.Mixins;

public class class_312 {

    private final class_310 client;
    private double x;
    private double y;
    private int activeButton = -1;

    public class_312(class_310 client) {
        this.client = client;
    }

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }

    public double guiX() {
        return x * client.method_22683().method_4486() / client.method_22683().method_4480();
    }

    public double guiY() {
        return y * client.method_22683().method_4502() / client.method_22683().method_4507();
    }

    /** A button event from the window: action 1 press, 0 release. */
    public void method_1601(long window, int button, int action, int mods) {
        Mixins.inject(this, "method_1601", "HEAD", window, button, action, mods);
        boolean down = action == 1;
        activeButton = down ? button : -1;
        class_437 screen = client.field_1755;
        if (screen == null) {
            class_304.setKeyPressed(class_3675.class_307.field_1672.method_1447(button), down);
        } else if (down) {
            screen.method_25402(guiX(), guiY(), button);
        } else {
            screen.method_25406(guiX(), guiY(), button);
        }
    }

    /** The cursor moved to raw window pixels; a held button drags over the open screen. */
    public void onCursorPos(double rawX, double rawY) {
        double oldX = guiX();
        double oldY = guiY();
        x = rawX;
        y = rawY;
        if (client.field_1755 != null && activeButton != -1) {
            client.field_1755.method_25403(guiX(), guiY(), activeButton, guiX() - oldX, guiY() - oldY);
        }
    }

    public void onScroll(double vertical) {
        if (client.field_1755 != null) client.field_1755.method_25401(guiX(), guiY(), 0, vertical);
    }
}
