// Stand-in for Minecraft 1.21.1's MobEffectInstance: an active effect, its level and ticks left.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    /**
     * Fixed here; in Minecraft the duration counts down as the effect ticks.
     */
    private final int duration;
    private final int amplifier;
    private final boolean ambient;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
    }

    public Holder<MobEffect> getEffect() { return effect; }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    public boolean isAmbient() { return ambient; }
}
