// Stand-in for Minecraft 1.21.1's ItemStack: an item id, its durability and count.
package net.minecraft;

public class class_1799 {

    public static final class_1799 EMPTY = new class_1799("air", 0, 0, 0);

    public final String item;
    private final int maxDamage;
    private final int damage;
    private final int count;

    public class_1799(String item, int maxDamage, int damage, int count) {
        this.item = item;
        this.maxDamage = maxDamage;
        this.damage = damage;
        this.count = count;
    }

    /**
     * Only the count decides here; Minecraft also treats a stack of air as empty.
     */
    public boolean method_7960() {
        return count <= 0;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public int method_7947() {
        return count;
    }
}
