// Stand-in for Minecraft 1.20.1's MobEffect: its category and description (translation) key.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final String descriptionId;

    public MobEffect(MobEffectCategory category, String descriptionId) {
        this.category = category;
        this.descriptionId = descriptionId;
    }

    public String m_19481_() { return descriptionId; }

    public MobEffectCategory m_19483_() { return category; }
}
