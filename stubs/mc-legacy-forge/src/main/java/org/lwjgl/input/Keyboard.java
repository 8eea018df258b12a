// Stand-in for LWJGL 2's keyboard as Minecraft 1.12.2 and 1.8.9 hold it: the keys held down, the
// current key event and the key names.
package org.lwjgl.input;

import java.util.Arrays;

public final class Keyboard {

    /** Names by key code, as LWJGL 2 names its KEY_ constants (without the prefix). */
    private static final String[] NAMES = new String[256];

    static {
        String[] low = ("NONE ESCAPE 1 2 3 4 5 6 7 8 9 0 MINUS EQUALS BACK TAB Q W E R T Y U I O P"
                + " LBRACKET RBRACKET RETURN LCONTROL A S D F G H J K L SEMICOLON APOSTROPHE GRAVE LSHIFT"
                + " BACKSLASH Z X C V B N M COMMA PERIOD SLASH RSHIFT MULTIPLY LMENU SPACE CAPITAL F1 F2 F3"
                + " F4 F5 F6 F7 F8 F9 F10 NUMLOCK SCROLL NUMPAD7 NUMPAD8 NUMPAD9 SUBTRACT NUMPAD4 NUMPAD5"
                + " NUMPAD6 ADD NUMPAD1 NUMPAD2 NUMPAD3 NUMPAD0 DECIMAL").split(" ");
        System.arraycopy(low, 0, NAMES, 0, low.length);
        String[] high = ("87 F11 88 F12 156 NUMPADENTER 157 RCONTROL 181 DIVIDE 184 RMENU 197 PAUSE 199 HOME"
                + " 200 UP 201 PRIOR 203 LEFT 205 RIGHT 207 END 208 DOWN 209 NEXT 210 INSERT 211 DELETE"
                + " 219 LMETA 220 RMETA").split(" ");
        for (int i = 0; i < high.length; i += 2) NAMES[Integer.parseInt(high[i])] = high[i + 1];
    }

    private static final boolean[] DOWN = new boolean[256];
    private static int eventKey;
    private static char eventCharacter;
    private static boolean eventKeyState;

    private Keyboard() {}

    public static boolean isKeyDown(int key) { return DOWN[key]; }

    /** Null for a code with no name. */
    public static String getKeyName(int key) { return NAMES[key]; }

    public static int getEventKey() { return eventKey; }

    public static char getEventCharacter() { return eventCharacter; }

    public static boolean getEventKeyState() { return eventKeyState; }

    /** The host's part: a key event from the window; key 0 with a character is typed text. */
    public static void event(int key, char character, boolean pressed) {
        DOWN[key] = pressed;
        eventKey = key;
        eventCharacter = character;
        eventKeyState = pressed;
    }

    /** The host's part: a new game starts with no key held. */
    public static void reset() {
        Arrays.fill(DOWN, false);
    }
}
