// Stand-in for Minecraft 1.21.1's LocalPlayer: position, yaw, sprinting, armor and effects.
package net.minecraft.client.player;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effects are keyed by name, where the game keys them by the effect's holder; setSprinting only
 * stores the flag, where the game also changes movement speed.
 */
public class LocalPlayer {
    public final ClientPacketListener connection;
    /** Active effects by name. */
    public final Map<String, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final UUID uuid;
    private final Inventory inventory = new Inventory();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private boolean sprinting;

    public LocalPlayer(ClientPacketListener connection, UUID uuid) {
        this.connection = connection;
        this.uuid = uuid;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getYRot() { return yRot; }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public UUID getUUID() { return uuid; }

    public Inventory getInventory() { return inventory; }

    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    public boolean isSprinting() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
}
