// Stand-in for Minecraft 1.21.1's InputConstants: GLFW key and mouse codes as named keys, and the
// window's key state.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class InputConstants {

    private static final Map<String, Key> BY_NAME = new HashMap<>();
    private static final Map<Integer, String> SPECIAL = Map.ofEntries(Map.entry(32, "space"),
            Map.entry(256, "escape"), Map.entry(257, "enter"), Map.entry(258, "tab"), Map.entry(259, "backspace"),
            Map.entry(261, "delete"), Map.entry(262, "right"), Map.entry(263, "left"), Map.entry(264, "down"),
            Map.entry(265, "up"), Map.entry(340, "left.shift"), Map.entry(341, "left.control"),
            Map.entry(342, "left.alt"), Map.entry(344, "right.shift"), Map.entry(345, "right.control"),
            Map.entry(346, "right.alt"));

    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    private InputConstants() {}

    /**
     * The scan code is ignored, where the game builds a scan-code key when the key code is -1.
     */
    public static Key getKey(int keyCode, int scanCode) {
        return Type.KEYSYM.getOrCreate(keyCode);
    }

    /** The key a saved name stands for, e.g. "key.keyboard.f8". */
    public static Key getKey(String name) {
        Key key = BY_NAME.get(name);
        if (key == null) throw new IllegalArgumentException("Unknown key name: " + name);
        return key;
    }

    public static boolean isKeyDown(long window, int key) {
        Window w = Minecraft.getInstance().getWindow();
        return w.getWindow() == window && w.keysDown.contains(key);
    }

    public enum Type {
        KEYSYM, MOUSE;

        /**
         * A new Key each call, where the game caches one per value; records of equal type and
         * value still compare equal.
         */
        public Key getOrCreate(int value) {
            Key key = new Key(this, value);
            BY_NAME.putIfAbsent(key.getName(), key);
            return key;
        }
    }

    public record Key(Type type, int value) {

        public int getValue() { return value; }

        public Type getType() { return type; }

        public String getName() {
            if (type == Type.MOUSE) {
                return "key.mouse." + (value == 0 ? "left" : value == 1 ? "right" : value == 2 ? "middle" : value + 1);
            }
            if (value == -1) return "key.keyboard.unknown";
            if (value >= 290 && value <= 314) return "key.keyboard.f" + (value - 289);
            if ((value >= '0' && value <= '9') || (value >= 'A' && value <= 'Z')) {
                return "key.keyboard." + Character.toLowerCase((char) value);
            }
            return "key.keyboard." + SPECIAL.getOrDefault(value, String.valueOf(value));
        }

        public Component getDisplayName() {
            return Component.translatable(getName());
        }
    }
}
