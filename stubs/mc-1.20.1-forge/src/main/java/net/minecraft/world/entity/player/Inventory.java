// Stand-in for Minecraft 1.20.1's Inventory: the four armor slots, feet first, empty at start.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
}
