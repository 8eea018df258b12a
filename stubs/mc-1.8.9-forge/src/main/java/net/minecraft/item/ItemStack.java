// Stand-in for Minecraft 1.8.9's ItemStack: one damageable item.
package net.minecraft.item;

public class ItemStack {

    /** The item's name, drawn as its sprite. */
    public final String item;
    public int field_77994_a = 1;
    private final int maxDamage;
    private final int damage;

    public ItemStack(String item, int maxDamage, int damage) {
        this.item = item;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    public int func_77958_k() { return maxDamage; }

    public int func_77952_i() { return damage; }
}
