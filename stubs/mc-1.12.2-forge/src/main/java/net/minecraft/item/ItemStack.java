// Stand-in for Minecraft 1.12.2's ItemStack: one damageable item.
package net.minecraft.item;

public class ItemStack {

    /** The item's name, drawn as its sprite. */
    public final String item;
    private final int maxDamage;
    private final int damage;

    public ItemStack(String item, int maxDamage, int damage) {
        this.item = item;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    public boolean func_190926_b() { return false; }

    public int func_77958_k() { return maxDamage; }

    public int func_77952_i() { return damage; }

    public int func_190916_E() { return 1; }
}
