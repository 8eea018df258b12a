// Stand-in for Minecraft 1.21.1's MobEffect: an effect's name key and category.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final String descriptionId;

    public MobEffect(MobEffectCategory category, String descriptionId) {
        this.category = category;
        this.descriptionId = descriptionId;
    }

    public MobEffectCategory getCategory() { return category; }

    public String getDescriptionId() { return descriptionId; }
}
