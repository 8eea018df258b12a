// Stand-in for Minecraft 1.20.1's LocalPlayer: id, position, yaw, inventory, effects and sprinting.
package net.minecraft.client.player;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer {
    private final UUID id;
    private final Inventory inventory = new Inventory();
    /** By effect name; a new instance of an effect replaces the old. */
    public final Map<String, MobEffectInstance> effects = new LinkedHashMap<>();
    public double x;
    public double y;
    public double z;
    public float yRot;
    private boolean sprinting;

    public LocalPlayer(UUID id) {
        this.id = id;
    }

    public UUID m_20148_() { return id; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public float m_146908_() { return yRot; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Inventory m_150109_() { return inventory; }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    public boolean m_20142_() { return sprinting; }

    /**
     * Only stores the flag; the game also adds or removes the sprint speed modifier.
     */
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
}
