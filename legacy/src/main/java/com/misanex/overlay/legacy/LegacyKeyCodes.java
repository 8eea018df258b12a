package com.misanex.overlay.legacy;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversion de codigos de tecla entre GLFW y LWJGL2.
 *
 * Ambas direcciones se mantienen sincronizadas porque se escriben desde la misma
 * fuente `map()`. Para codigos sin mapping, `glfwToLwjgl` devuelve 0 y
 * `lwjglToGlfw` devuelve -1.
 */
public final class LegacyKeyCodes {

    /**
     * Both maps are filled only in the static block and never change afterwards.
     */
    private static final Map<Integer, Integer> GLFW_TO_LWJGL = new HashMap<>();
    private static final Map<Integer, Integer> LWJGL_TO_GLFW = new HashMap<>();

    static {
        // Letras A-Z (GLFW 65..90), en el mismo orden que los codigos LWJGL2.
        int[] letters = {
                30, 48, 46, 32, 18, 33, 34, 35, 23, 36, 37, 38, 50, 49, 24, 25,
                16, 19, 31, 20, 22, 47, 17, 45, 21, 44
        };
        // Relies on letters holding exactly 26 entries. A shorter array makes class initialization
        // fail.
        for (int i = 0; i < 26; i++) map(65 + i, letters[i]);

        // Digitos top-row 0-9 (GLFW 48..57)
        int[] digits = { 11, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
        // Same rule for digits, which must hold exactly 10 entries.
        for (int i = 0; i < 10; i++) map(48 + i, digits[i]);

        // F1-F10 (GLFW 290..299)
        for (int i = 0; i < 10; i++) map(290 + i, 59 + i);

        // F11, F12 (GLFW 300, 301)
        map(300, 87);
        map(301, 88);

        // Puntuacion + edicion + flechas + navegacion
        map(32,  57);   // space
        map(39,  40);   // apostrophe
        map(44,  51);   // comma
        map(45,  12);   // minus
        map(46,  52);   // period
        map(47,  53);   // slash
        map(59,  39);   // semicolon
        map(61,  13);   // equal
        map(91,  26);   // left bracket
        map(93,  27);   // right bracket
        map(92,  43);   // backslash
        map(96,  41);   // grave accent

        map(256, 1);    // escape
        map(257, 28);   // enter
        map(258, 15);   // tab
        map(259, 14);   // backspace

        map(263, 203);  // left
        map(262, 205);  // right
        map(265, 200);  // up
        map(264, 208);  // down
        map(266, 201);  // page up
        map(267, 209);  // page down
        map(268, 199);  // home
        map(269, 207);  // end
        map(260, 210);  // insert
        map(261, 211);  // delete

        map(280, 58);   // caps lock
        map(281, 70);   // scroll lock
        map(282, 69);   // num lock
        map(284, 197);  // pause

        // Numpad 0-9 + operadores
        map(320, 82);
        map(321, 79);
        map(322, 80);
        map(323, 81);
        map(324, 75);
        map(325, 76);
        map(326, 77);
        map(327, 71);
        map(328, 72);
        map(329, 73);
        map(330, 83);   // decimal
        map(331, 181);  // divide
        map(332, 55);   // multiply
        map(333, 74);   // subtract
        map(334, 78);   // add
        map(335, 156);  // enter

        // Modificadores izquierdos y derechos
        map(340, 42);   // left shift
        map(341, 29);   // left control
        map(342, 56);   // left alt
        map(343, 219);  // left super
        map(344, 54);   // right shift
        map(345, 157);  // right control
        map(346, 184);  // right alt
        map(347, 220);  // right super
    }

    private LegacyKeyCodes() {
    }

    /**
     * Writes both directions at once. If two GLFW codes were given the same LWJGL code, the later
     * call would win in LWJGL_TO_GLFW.
     */
    private static void map(int glfw, int lwjgl) {
        GLFW_TO_LWJGL.put(glfw, lwjgl);
        LWJGL_TO_GLFW.put(lwjgl, glfw);
    }

    /** Convierte un GLFW key code al equivalente LWJGL2. 0 si no hay mapping. */
    public static int glfwToLwjgl(int glfwKey) {
        Integer lwjgl = GLFW_TO_LWJGL.get(glfwKey);
        // The 0 returned here is also what LegacyKeybind stores for an unbound key.
        return lwjgl == null ? 0 : lwjgl;
    }

    /** Convierte un LWJGL2 key code al equivalente GLFW. -1 si no hay mapping. */
    public static int lwjglToGlfw(int lwjglKey) {
        Integer glfw = LWJGL_TO_GLFW.get(lwjglKey);
        return glfw == null ? -1 : glfw;
    }
}
