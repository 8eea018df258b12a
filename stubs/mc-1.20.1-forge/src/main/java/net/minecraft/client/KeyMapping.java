// Stand-in for Minecraft 1.20.1's KeyMapping: a named binding to a key, held down while the game
// reports its key down.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();

    private final String name;
    private InputConstants.Key key;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int code, String category) {
        this.name = name;
        this.key = type.m_84895_(code);
        ALL.add(this);
        MAP.put(key, this);
    }

    static void reset() {
        ALL.clear();
        MAP.clear();
    }

    /** The game reports a key down or up: the mapping bound to it follows. */
    public static void set(InputConstants.Key key, boolean down) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) mapping.down = down;
    }

    /** Rebuilds the key lookup after bindings changed. */
    public static void m_90854_() {
        MAP.clear();
        for (KeyMapping mapping : ALL) MAP.put(mapping.key, mapping);
    }

    public boolean m_90857_() { return down; }

    public String m_90865_() { return key.name(); }

    public void m_90848_(InputConstants.Key key) { this.key = key; }

    /** Forge's addition: the key the mapping is bound to. */
    public InputConstants.Key getKey() { return key; }

    public String m_90860_() { return name; }
}
