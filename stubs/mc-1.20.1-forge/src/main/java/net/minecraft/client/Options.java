// Stand-in for Minecraft 1.20.1's Options: the movement and mouse key mappings on their default
// keys, the mods' key mappings, gamma and FOV.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the game's Options, this stub reads nothing from options.txt and saves nothing to it, so
 * every new Minecraft starts with these default keys, gamma and FOV.
 */
public class Options {
    private static final InputConstants.Type KEY = InputConstants.Type.KEYSYM;

    public final KeyMapping f_92085_ = new KeyMapping("key.forward", KEY, 87, "key.categories.movement");
    public final KeyMapping f_92086_ = new KeyMapping("key.left", KEY, 65, "key.categories.movement");
    public final KeyMapping f_92087_ = new KeyMapping("key.back", KEY, 83, "key.categories.movement");
    public final KeyMapping f_92088_ = new KeyMapping("key.right", KEY, 68, "key.categories.movement");
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", KEY, 32, "key.categories.movement");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", KEY, 340, "key.categories.movement");
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", KEY, 341, "key.categories.movement");
    public final KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    /** Added by the mods at registration. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5, g -> g >= 0 && g <= 1);
    private final OptionInstance<Integer> fov = new OptionInstance<>(70, f -> f >= 30 && f <= 110);

    public OptionInstance<Double> m_231927_() { return gamma; }

    public OptionInstance<Integer> m_231837_() { return fov; }
}
