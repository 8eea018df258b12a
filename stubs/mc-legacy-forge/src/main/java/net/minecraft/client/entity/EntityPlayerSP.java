// Stand-in for Minecraft 1.12.2's and 1.8.9's local player: position, yaw, sprinting, armor and
// active effects.
package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.potion.PotionEffect;

public class EntityPlayerSP {

    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    private final UUID id;
    private final List<PotionEffect> effects = new ArrayList<>();
    private boolean sprinting;

    public EntityPlayerSP(UUID id) {
        this.id = id;
    }

    public UUID func_110124_au() { return id; }

    public boolean func_70051_ag() { return sprinting; }

    /**
     * Only stores the flag; Minecraft's also adds or removes the sprint speed boost.
     */
    public void func_70031_b(boolean sprinting) { this.sprinting = sprinting; }

    public Collection<PotionEffect> func_70651_bq() { return effects; }
}
