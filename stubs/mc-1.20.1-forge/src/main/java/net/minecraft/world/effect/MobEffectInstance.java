// Stand-in for Minecraft 1.20.1's MobEffectInstance: an active effect's level and ticks left.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
    }

    public MobEffect m_19544_() { return effect; }

    /**
     * Never counts down here, unlike the game's ticking instance.
     */
    public int m_19557_() { return duration; }

    public int m_19564_() { return amplifier; }

    public boolean m_19571_() { return ambient; }
}
