// Stand-in for Minecraft 1.21.1's ItemStack: an item id with its durability.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("air", 0, 0, 0);

    public final String id;
    private final int maxDamage;
    private final int damage;
    private final int count;

    public ItemStack(String id, int maxDamage, int damage, int count) {
        this.id = id;
        this.maxDamage = maxDamage;
        this.damage = damage;
        this.count = count;
    }

    /**
     * Checks only the count; Minecraft's also treats an air stack as empty.
     */
    public boolean isEmpty() { return count <= 0; }

    public int getMaxDamage() { return maxDamage; }

    public int getDamageValue() { return damage; }

    public int getCount() { return count; }
}
