// Stand-in for Minecraft 1.12.2's and 1.8.9's options: gamma, FOV, GUI scale and the key bindings
// the mod reads (codes are LWJGL 2's; mouse buttons are button - 100).
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class GameSettings {

    public float field_74333_Y = 0.5F;
    public float field_74334_X = 70.0F;
    public int field_74335_Z = 2;
    public final KeyBinding field_74351_w = new KeyBinding("key.forward", 17, "key.categories.movement");
    public final KeyBinding field_74370_x = new KeyBinding("key.left", 30, "key.categories.movement");
    public final KeyBinding field_74368_y = new KeyBinding("key.back", 31, "key.categories.movement");
    public final KeyBinding field_74366_z = new KeyBinding("key.right", 32, "key.categories.movement");
    public final KeyBinding field_74314_A = new KeyBinding("key.jump", 57, "key.categories.movement");
    public final KeyBinding field_74311_E = new KeyBinding("key.sneak", 42, "key.categories.movement");
    public final KeyBinding field_151444_V = new KeyBinding("key.sprint", 29, "key.categories.movement");
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public final KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");
    /** Every binding the options list shows, mods' included. */
    public final List<KeyBinding> field_74324_K = new ArrayList<>(List.of(field_74351_w, field_74370_x,
            field_74368_y, field_74366_z, field_74314_A, field_74311_E, field_151444_V, field_74312_F, field_74313_G));
}
