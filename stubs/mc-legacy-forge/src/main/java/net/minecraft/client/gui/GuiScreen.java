// Stand-in for Minecraft 1.12.2's and 1.8.9's GuiScreen: its size, the keyboard and mouse events
// it turns into key, click, release and drag calls, and Escape closing it.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {

    public Minecraft field_146297_k;
    /** Size in GUI pixels. */
    public int field_146294_l;
    public int field_146295_m;
    /** The button held since its press, -1 for none. */
    private int heldButton = -1;
    private long pressedAt;

    /** Called as the screen opens and when the window is resized. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146294_l = width;
        field_146295_m = height;
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) field_146297_k.func_147108_a(null);
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {}

    protected void func_146286_b(int mouseX, int mouseY, int state) {}

    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {}

    /** The current key event: a key going down reaches func_73869_a. */
    public void func_146282_l() throws IOException {
        if (Keyboard.getEventKeyState()) func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    /** The current mouse event: a press, a release, or a move while a button is held. */
    public void func_146274_d() throws IOException {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) {
            heldButton = button;
            pressedAt = System.currentTimeMillis();
            func_73864_a(x, y, button);
        } else if (button != -1) {
            heldButton = -1;
            func_146286_b(x, y, button);
        } else if (heldButton != -1) {
            func_146273_a(x, y, heldButton, System.currentTimeMillis() - pressedAt);
        }
    }

    public void func_146281_b() {}
}
