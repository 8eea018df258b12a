// Stand-in for Minecraft 1.21.1's Screen: input it does not take is left unhandled, but Escape
// closes it.
package net.minecraft;

public abstract class class_437 {

    /** The client, set when the screen is opened. */
    protected class_310 field_22787;

    protected class_437(class_2561 title) {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
