// Stand-in for LWJGL 2's mouse as Minecraft 1.12.2 and 1.8.9 hold it: the cursor in window pixels
// (origin at the bottom left) and the current mouse event.
package org.lwjgl.input;

public final class Mouse {

    private static int x;
    private static int y;
    private static int eventButton = -1;
    private static boolean eventButtonState;
    private static int eventDWheel;

    private Mouse() {}

    public static int getX() { return x; }

    public static int getY() { return y; }

    public static int getEventX() { return x; }

    public static int getEventY() { return y; }

    /** -1 for a move or a wheel turn. */
    public static int getEventButton() { return eventButton; }

    public static boolean getEventButtonState() { return eventButtonState; }

    public static int getEventDWheel() { return eventDWheel; }

    /** The host's part: one mouse event at the cursor, which it moves to rawX, rawY. */
    public static void event(int button, boolean pressed, int rawX, int rawY, int dWheel) {
        x = rawX;
        y = rawY;
        eventButton = button;
        eventButtonState = pressed;
        eventDWheel = dWheel;
    }
}
