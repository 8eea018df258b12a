/*
 * Gives LegacyPlatformHooksBase the 1.12.2 client's player, world, connection and font, and turns
 * live game state into plain values for the engine: biome name, block light at the player, armor
 * slots and active potion effects. Each query reads the current Minecraft fields on every call,
 * with no caching. When the player (or, for the biome and light queries, the world) is null, it
 * returns an empty string, zero or an empty list instead of throwing.
 */
package com.misanex.overlay.legacy.v1122;

import com.misanex.overlay.core.platform.model.ArmorSlot;
import com.misanex.overlay.core.platform.model.PotionEffectSnapshot;
import com.misanex.overlay.core.theme.PurpleTheme;
import com.misanex.overlay.legacy.LegacyPlatformHooksBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;

public final class LegacyPlatformHooks extends LegacyPlatformHooksBase {

    @Override
    protected EntityPlayerSP player() { return mc.field_71439_g; }

    @Override
    protected WorldClient world() { return mc.field_71441_e; }

    @Override
    protected NetHandlerPlayClient connection() { return mc.func_147114_u(); }

    @Override
    public FontRenderer font() { return mc.field_71466_p; }

    @Override
    public String getBiomeName() {
        // Both player and world must exist; outside a world either may be null.
        if (mc.field_71439_g == null || mc.field_71441_e == null) return "";
        return mc.field_71441_e.func_180494_b(new BlockPos(mc.field_71439_g)).func_185359_l();
    }

    @Override
    public int getBlockLightLevel() {
        if (mc.field_71439_g == null || mc.field_71441_e == null) return 0;
        // Only the BLOCK light channel is read, so sky light does not count toward this value.
        return mc.field_71441_e.func_175642_b(EnumSkyBlock.BLOCK, new BlockPos(mc.field_71439_g));
    }

    @Override
    public List<ArmorSlot> getArmor() {
        List<ArmorSlot> out = new ArrayList<ArmorSlot>();
        EntityPlayerSP p = mc.field_71439_g;
        if (p == null) return out;
        // One ArmorSlot is added per entry of the armor array, empty entries included, so the list
        // keeps that array's length and order.
        for (ItemStack s : p.field_71071_by.field_70460_b) {
            if (s != null && !s.func_190926_b()) {
                int max = s.func_77958_k();
                // Remaining durability is the max minus the damage value, e.g. max 363 with damage
                // 100 gives 263.
                int dur = max - s.func_77952_i();
                out.add(new ArmorSlot(true, s, dur, max, s.func_190916_E()));
            } else out.add(ArmorSlot.empty());
        }
        return out;
    }

    @Override
    public List<PotionEffectSnapshot> getPotionEffects() {
        List<PotionEffectSnapshot> out = new ArrayList<PotionEffectSnapshot>();
        EntityPlayerSP p = mc.field_71439_g;
        if (p == null) return out;
        for (PotionEffect e : p.func_70651_bq()) {
            Potion pot = e.func_188419_a();
            // The potion's name key goes through I18n, so the shown name follows the client
            // language.
            String name = I18n.func_135052_a(pot.func_76393_a());
            // The boolean check on the potion picks PurpleTheme.ERROR when true and PurpleTheme.OK
            // otherwise.
            int color = pot.func_76398_f() ? PurpleTheme.ERROR : PurpleTheme.OK;
            out.add(new PotionEffectSnapshot(name, e.func_76458_c(), e.func_76459_b(), color, e.func_82720_e(), null));
        }
        return out;
    }
}
