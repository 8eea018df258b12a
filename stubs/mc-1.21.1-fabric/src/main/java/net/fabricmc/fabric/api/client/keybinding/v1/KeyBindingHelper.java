// Stand-in for Fabric API's key binding registration on Minecraft 1.21.1.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class KeyBindingHelper {

    private KeyBindingHelper() {}

    /** The binding already took its key when it was made, as the game's bindings do. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }

    public static class_3675.class_306 getBoundKeyOf(class_304 keyBinding) {
        return keyBinding.boundKey();
    }
}
