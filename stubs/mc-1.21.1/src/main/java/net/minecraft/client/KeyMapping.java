// Stand-in for Minecraft 1.21.1's KeyMapping: a named binding to a key, held down while its key is.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
    static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();

    private final String name;
    private InputConstants.Key key;
    private boolean isDown;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.getOrCreate(keyCode);
        ALL.put(name, this);
        MAP.put(key, this);
    }

    /** A key went down or up: the mapping bound to it follows. */
    public static void set(InputConstants.Key key, boolean down) {
        KeyMapping mapping = MAP.get(key);
        if (mapping != null) mapping.isDown = down;
    }

    /** Rebuilds the key lookup from every mapping's current key. */
    public static void resetMapping() {
        MAP.clear();
        for (KeyMapping mapping : ALL.values()) MAP.put(mapping.key, mapping);
    }

    public void setKey(InputConstants.Key key) { this.key = key; }

    /** The loaders' addition: the key the mapping is bound to. */
    public InputConstants.Key getKey() { return key; }

    public String saveString() { return key.getName(); }

    public String getName() { return name; }

    public boolean isDown() { return isDown; }
}
