// Stand-in for Minecraft 1.21.1's KeyBinding: a named binding to one key, pressed while the game
// routes that key down to it.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {

    private static final Map<String, class_304> BY_ID = new LinkedHashMap<>();
    private static final Map<class_3675.class_306, class_304> BY_KEY = new HashMap<>();

    private final String translationKey;
    private class_3675.class_306 boundKey;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = type.method_1447(code);
        BY_ID.put(translationKey, this);
        BY_KEY.put(boundKey, this);
    }

    /** The game's input handlers: the binding on that key goes down or up. */
    public static void setKeyPressed(class_3675.class_306 key, boolean pressed) {
        class_304 binding = BY_KEY.get(key);
        if (binding != null) binding.pressed = pressed;
    }

    public static void releaseAll() {
        BY_ID.values().forEach(binding -> binding.pressed = false);
    }

    /** Rebuilds the key lookup after rebinds. */
    public static void method_1426() {
        BY_KEY.clear();
        BY_ID.values().forEach(binding -> BY_KEY.put(binding.boundKey, binding));
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_1422(class_3675.class_306 key) {
        boundKey = key;
    }

    /** Read by the Fabric API's KeyBindingHelper, as its accessor does. */
    public class_3675.class_306 boundKey() {
        return boundKey;
    }

    public String method_1428() {
        return boundKey.translationKey;
    }

    public String method_1431() {
        return translationKey;
    }
}
