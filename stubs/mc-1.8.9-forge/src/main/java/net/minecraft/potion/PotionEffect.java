// Stand-in for Minecraft 1.8.9's PotionEffect: an active effect's potion id, ticks left and level.
package net.minecraft.potion;

public class PotionEffect {

    private final int potionId;
    private final int duration;
    private final int amplifier;

    public PotionEffect(Potion potion, int duration, int amplifier) {
        this.potionId = potion.id;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int func_76456_a() { return potionId; }

    public int func_76459_b() { return duration; }

    public int func_76458_c() { return amplifier; }

    public boolean func_82720_e() { return false; }
}
