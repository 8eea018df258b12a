// Stand-in for Minecraft 1.20.1's InputConstants: keyboard (GLFW) and mouse codes as named keys,
// and the key state of the window.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class InputConstants {
    private static final Map<String, Key> BY_NAME = new HashMap<>();
    private static final Map<Integer, String> NAMES = Map.ofEntries(Map.entry(-1, "unknown"), Map.entry(32, "space"),
            Map.entry(256, "escape"), Map.entry(257, "enter"), Map.entry(258, "tab"), Map.entry(259, "backspace"),
            Map.entry(261, "delete"), Map.entry(262, "right"), Map.entry(263, "left"), Map.entry(264, "down"),
            Map.entry(265, "up"), Map.entry(340, "left.shift"), Map.entry(341, "left.control"),
            Map.entry(342, "left.alt"), Map.entry(344, "right.shift"), Map.entry(345, "right.control"),
            Map.entry(346, "right.alt"));

    public static final Key f_84822_ = Type.KEYSYM.m_84895_(-1);

    private InputConstants() {}

    /** The keyboard key of a GLFW code. */
    public static Key m_84827_(int keyCode, int scanCode) {
        // Ignores the scan code; the game makes a scan-code key when the key code is -1.
        return Type.KEYSYM.m_84895_(keyCode);
    }

    /** The key a saved name stands for, e.g. "key.keyboard.f8". */
    public static Key m_84851_(String name) {
        // Only names of keys already made resolve here; the game registers every named key at
        // start.
        Key key = BY_NAME.get(name);
        if (key == null) throw new IllegalArgumentException("Unknown key name: " + name);
        return key;
    }

    /**
     * Any handle but the game window's gives false; the game asks GLFW for the key's state
     * instead.
     */
    public static boolean m_84830_(long window, int keyCode) {
        Window w = Minecraft.m_91087_().m_91268_();
        return w.m_85439_() == window && w.keysDown.contains(keyCode);
    }

    public enum Type {
        KEYSYM, MOUSE;

        private final Map<Integer, Key> byCode = new HashMap<>();

        /** The one key of this type with that code. */
        public Key m_84895_(int code) {
            Key key = byCode.get(code);
            if (key == null) {
                key = new Key(this, code);
                byCode.put(code, key);
                BY_NAME.put(key.name, key);
            }
            return key;
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;
        private final String name;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
            if (type == Type.MOUSE) {
                name = "key.mouse." + (value == 0 ? "left" : value == 1 ? "right" : value == 2 ? "middle" : value + 1);
            } else if (value >= '0' && value <= '9' || value >= 'A' && value <= 'Z') {
                name = "key.keyboard." + Character.toLowerCase((char) value);
            } else if (value >= 290 && value <= 314) {
                name = "key.keyboard.f" + (value - 289);
            } else {
                name = "key.keyboard." + NAMES.getOrDefault(value, String.valueOf(value));
            }
        }

        public Type m_84868_() { return type; }

        public int m_84873_() { return value; }

        /** The name a key mapping saves, e.g. "key.keyboard.c". */
        public String name() { return name; }

        public Component m_84875_() { return Component.m_237115_(name); }
    }
}
