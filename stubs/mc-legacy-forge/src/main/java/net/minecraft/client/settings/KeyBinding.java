// Stand-in for Minecraft 1.12.2's and 1.8.9's KeyBinding: a named key code, pressed while its key
// is held; bindings are found by code through a table rebuilt by func_74508_b.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyBinding {

    private static final List<KeyBinding> ALL = new ArrayList<>();
    private static final Map<Integer, List<KeyBinding>> BY_CODE = new HashMap<>();

    private final String description;
    private int keyCode;
    private boolean pressed;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        ALL.add(this);
        BY_CODE.computeIfAbsent(keyCode, k -> new ArrayList<>()).add(this);
    }

    public String func_151464_g() { return description; }

    public int func_151463_i() { return keyCode; }

    public void func_151462_b(int keyCode) { this.keyCode = keyCode; }

    public boolean func_151470_d() { return pressed; }

    /** Rebuilds the code table after key codes changed. */
    public static void func_74508_b() {
        BY_CODE.clear();
        for (KeyBinding b : ALL) BY_CODE.computeIfAbsent(b.keyCode, k -> new ArrayList<>()).add(b);
    }

    /** The host's part: a key (or mouse button - 100) went down or up. */
    public static void setState(int keyCode, boolean pressed) {
        for (KeyBinding b : BY_CODE.getOrDefault(keyCode, List.of())) b.pressed = pressed;
    }

    /** The host's part: a new game starts with no bindings. */
    public static void reset() {
        ALL.clear();
        BY_CODE.clear();
    }
}
