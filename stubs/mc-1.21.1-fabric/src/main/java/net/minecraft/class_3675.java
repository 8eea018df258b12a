// Stand-in for Minecraft 1.21.1's InputUtil: keys by GLFW code and by translation key, and the
// raw key state GLFW holds for the window.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3675 {

    private static final Map<String, class_306> KEYS = new HashMap<>();
    private static final String[] NAVIGATION = "escape enter tab backspace insert delete right left down up page.up page.down home end".split(" ");
    private static final String[] MOUSE = {"left", "right", "middle"};
    private static final String[] MODIFIERS = "left.shift left.control left.alt left.win right.shift right.control right.alt right.win menu".split(" ");

    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);

    private class_3675() {}

    /**
     * The scan code is ignored; Minecraft uses it, as a scancode key, when keyCode is -1.
     */
    public static class_306 method_15985(int keyCode, int scanCode) {
        return class_307.field_1668.method_1447(keyCode);
    }

    /**
     * Finds only keys already made here, else the unknown key; Minecraft knows every named key and
     * throws on a name it cannot parse.
     */
    public static class_306 method_15981(String translationKey) {
        return KEYS.getOrDefault(translationKey, field_16237);
    }

    /** Whether GLFW holds the key down in that window. */
    public static boolean method_15987(long window, int keyCode) {
        class_1041 w = class_310.method_1551().method_22683();
        return w.method_4490() == window && w.heldKeys.contains(keyCode);
    }

    /** The GLFW key's name as the key's translation key ends: "c", "f8", "right.alt", else the code. */
    private static String keyName(int code) {
        if (code == -1) return "unknown";
        if (code == 32) return "space";
        if (code >= '0' && code <= '9' || code >= 'A' && code <= 'Z') return String.valueOf((char) Character.toLowerCase(code));
        if (code >= 256 && code < 256 + NAVIGATION.length) return NAVIGATION[code - 256];
        if (code >= 290 && code <= 314) return "f" + (code - 289);
        if (code >= 340 && code < 340 + MODIFIERS.length) return MODIFIERS[code - 340];
        return String.valueOf(code);
    }

    public enum class_307 {
        field_1668("key.keyboard."),
        field_1672("key.mouse.");

        private final String prefix;
        private final Map<Integer, class_306> byCode = new HashMap<>();

        class_307(String prefix) {
            this.prefix = prefix;
        }

        /** The one key of this type for the code. */
        public class_306 method_1447(int code) {
            return byCode.computeIfAbsent(code, c -> {
                String name = this == field_1668 ? keyName(c) : c >= 0 && c < MOUSE.length ? MOUSE[c] : String.valueOf(c + 1);
                class_306 key = new class_306(this, prefix + name, c);
                KEYS.put(key.translationKey, key);
                return key;
            });
        }
    }

    public static final class class_306 {

        final String translationKey;
        private final class_307 type;
        private final int code;

        private class_306(class_307 type, String translationKey, int code) {
            this.type = type;
            this.translationKey = translationKey;
            this.code = code;
        }

        public class_307 method_1442() {
            return type;
        }

        public int method_1444() {
            return code;
        }

        /**
         * Always the translation key; for a printable key, Minecraft shows the name GLFW reports,
         * upper-cased.
         */
        public class_2561 method_27445() {
            return class_2561.method_43471(translationKey);
        }
    }
}
