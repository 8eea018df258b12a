// Stand-in for Minecraft 1.21.1's Options: gamma, FOV and the movement/attack key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * Far fewer mappings than the game's, and keyMappings holds only added ones, where the game's
 * array lists every mapping, built-in ones included.
 */
public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", Type.KEYSYM, 87, "key.categories.movement");
    public final KeyMapping keyLeft = new KeyMapping("key.left", Type.KEYSYM, 65, "key.categories.movement");
    public final KeyMapping keyDown = new KeyMapping("key.back", Type.KEYSYM, 83, "key.categories.movement");
    public final KeyMapping keyRight = new KeyMapping("key.right", Type.KEYSYM, 68, "key.categories.movement");
    public final KeyMapping keyJump = new KeyMapping("key.jump", Type.KEYSYM, 32, "key.categories.movement");
    public final KeyMapping keyShift = new KeyMapping("key.sneak", Type.KEYSYM, 340, "key.categories.movement");
    public final KeyMapping keySprint = new KeyMapping("key.sprint", Type.KEYSYM, 341, "key.categories.movement");
    public final KeyMapping keyAttack = new KeyMapping("key.attack", Type.MOUSE, 0, "key.categories.gameplay");
    public final KeyMapping keyUse = new KeyMapping("key.use", Type.MOUSE, 1, "key.categories.gameplay");
    /** The mappings the loaders' registration events added. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5, g -> g >= 0 && g <= 1);
    private final OptionInstance<Integer> fov = new OptionInstance<>(70, f -> f >= 30 && f <= 110);

    public OptionInstance<Double> gamma() { return gamma; }

    public OptionInstance<Integer> fov() { return fov; }
}
