// Stand-in for Minecraft 1.12.2's and 1.8.9's item renderer: an item as a 16x16 sprite.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

public class RenderItem {

    public void func_180450_b(ItemStack stack, int x, int y) {
        Minecraft.func_71410_x().canvas.sprite(stack.item, x, y, 16, 16);
    }
}
