// Stand-in for Minecraft 1.20.1's ItemStack: an item id, its count and its wear.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0, 0, 0);

    public final String item;
    private final int maxDamage;
    private final int damage;
    private final int count;

    public ItemStack(String item, int maxDamage, int damage, int count) {
        this.item = item;
        this.maxDamage = maxDamage;
        this.damage = damage;
        this.count = count;
    }

    /**
     * Only count decides; the game also treats air as empty.
     */
    public boolean m_41619_() { return count <= 0; }

    public int m_41776_() { return maxDamage; }

    public int m_41773_() { return damage; }

    public int m_41613_() { return count; }
}
