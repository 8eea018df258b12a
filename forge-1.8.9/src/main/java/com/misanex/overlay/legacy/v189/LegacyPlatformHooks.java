/*
 * Supplies the engine with game state read from the 1.8.9 client. Accessors for player, world,
 * connection and font feed the shared base. Each query below returns a neutral value (empty
 * string, 0 or an empty list) when no player is present, so callers can poll before a world is
 * loaded.
 */
package com.misanex.overlay.legacy.v189;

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
import net.minecraft.util.BlockPos;
import net.minecraft.world.EnumSkyBlock;

public final class LegacyPlatformHooks extends LegacyPlatformHooksBase {
    @Override protected EntityPlayerSP player() { return mc.field_71439_g; }
    @Override protected WorldClient world() { return mc.field_71441_e; }
    @Override protected NetHandlerPlayClient connection() { return mc.func_147114_u(); }
    @Override public FontRenderer font() { return mc.field_71466_p; }

    @Override
    public String getBiomeName() {
        if (mc.field_71439_g == null || mc.field_71441_e == null) return "";
        return mc.field_71441_e.func_180494_b(new BlockPos(mc.field_71439_g)).field_76791_y;
    }

    @Override
    public int getBlockLightLevel() {
        if (mc.field_71439_g == null || mc.field_71441_e == null) return 0;
        // Reads only the block-light channel at the player's block position, so sky light is not
        // included.
        return mc.field_71441_e.func_175642_b(EnumSkyBlock.BLOCK, new BlockPos(mc.field_71439_g));
    }

    @Override
    public List<ArmorSlot> getArmor() {
        List<ArmorSlot> out = new ArrayList<ArmorSlot>();
        EntityPlayerSP p = mc.field_71439_g;
        if (p == null) return out;
        // Adds one entry per armor stack in array order, so the list length matches that array. A
        // null stack becomes ArmorSlot.empty() to keep positions aligned.
        for (ItemStack s : p.field_71071_by.field_70460_b) {
            if (s == null) {
                out.add(ArmorSlot.empty());
            } else {
                int max = s.func_77958_k();
                // Remaining durability is max minus damage, e.g. max 363 with damage 100 gives
                // 263.
                int dur = max - s.func_77952_i();
                out.add(new ArmorSlot(true, s, dur, max, s.field_77994_a));
            }
        }
        return out;
    }

    @Override
    public List<PotionEffectSnapshot> getPotionEffects() {
        List<PotionEffectSnapshot> out = new ArrayList<PotionEffectSnapshot>();
        EntityPlayerSP p = mc.field_71439_g;
        if (p == null) return out;
        for (PotionEffect e : p.func_70651_bq()) {
            int id = e.func_76456_a();
            // Skips ids outside the potion table, or with no potion registered, instead of failing
            // the whole list.
            if (id < 0 || id >= Potion.field_76425_a.length) continue;
            Potion potion = Potion.field_76425_a[id];
            if (potion == null) continue;
            String name = I18n.func_135052_a(potion.func_76393_a());
            // The colour follows the potion's func_76398_f flag: ERROR when it is true, OK
            // otherwise.
            int color = potion.func_76398_f() ? PurpleTheme.ERROR : PurpleTheme.OK;
            out.add(new PotionEffectSnapshot(name, e.func_76458_c(), e.func_76459_b(),
                    color, e.func_82720_e(), null));
        }
        return out;
    }
}
