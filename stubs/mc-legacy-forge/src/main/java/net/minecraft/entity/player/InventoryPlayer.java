// Stand-in for Minecraft 1.12.2's and 1.8.9's player inventory: the four armor slots, boots first;
// null is an empty slot.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {

    public final ItemStack[] field_70460_b = new ItemStack[4];
}
