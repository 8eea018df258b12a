// Stand-in for FML's client registry (Forge 14.23 / 11.15): a mod's key binding joins the options.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {

    public static void registerKeyBinding(KeyBinding binding) {
        Minecraft.func_71410_x().field_71474_y.field_74324_K.add(binding);
    }
}
