/*
 * Answers the core engine's queries about the running client, such as performance, player
 * position, world time, armor, potion effects, tab list and key states, by reading the game client
 * directly. It returns 0, an empty string or an empty list when no player, world or connection
 * exists. It also registers keybinds through the key-mapping event given at construction and opens
 * or closes the mod's screens. The gamma, FOV and sprint setters only record requests;
 * applyPerTickState applies them each tick and puts back the saved option values once a request is
 * cleared.
 */
package com.misanex.overlay.forge;

import com.mojang.blaze3d.platform.InputConstants;
import com.misanex.overlay.core.input.KeybindHandle;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.platform.model.ArmorSlot;
import com.misanex.overlay.core.platform.model.PotionEffectSnapshot;
import com.misanex.overlay.core.platform.model.TabEntry;
import com.misanex.overlay.core.theme.PurpleTheme;
import com.misanex.overlay.ui.HudEditorScreen;
import com.misanex.overlay.ui.ModuleMenuScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

/**
 * {@link PlatformHooks} implementation for Forge, backed directly by Minecraft's client classes.
 */
public final class ForgePlatformHooks implements PlatformHooks {

    private final Minecraft mc = Minecraft.m_91087_();
    /**
     * registerKeybind adds every new mapping to this event.
     */
    private final RegisterKeyMappingsEvent keyMappingsEvent;

    // Per-tick state mods (see applyPerTickState).
    private Float gammaOverride;
    /**
     * Holds the gamma before an override began. It is non-null exactly while an override has been
     * applied and not yet restored.
     */
    private Double savedGamma;
    private Float fovOverride;
    /**
     * Holds the FOV option before an override began, under the same rule as savedGamma.
     */
    private Integer savedFov;
    private boolean forceSprint;

    public ForgePlatformHooks(RegisterKeyMappingsEvent keyMappingsEvent) {
        this.keyMappingsEvent = keyMappingsEvent;
    }

    @Override
    public KeybindHandle registerKeybind(String translationKey, int defaultGlfwKey, String category) {
        // Every keybind is registered as a keyboard key. The default key is also given to the
        // wrapper as its last known key.
        KeyMapping mapping = new KeyMapping(translationKey, InputConstants.Type.KEYSYM, defaultGlfwKey, category);
        keyMappingsEvent.register(mapping);
        return new ForgeKeybind(mapping, defaultGlfwKey);
    }

    @Override
    public void openModuleMenu() {
        mc.m_91152_(new ModuleMenuScreen());
    }

    @Override
    public void openHudEditor() {
        mc.m_91152_(new HudEditorScreen());
    }

    @Override
    public void closeScreen() {
        mc.m_91152_(null);
    }

    @Override
    public boolean isInGame() {
        // Any open screen counts as not in game, so the HUD callback draws nothing behind menus.
        return mc.f_91073_ != null && mc.f_91074_ != null && mc.f_91080_ == null;
    }

    @Override
    public boolean playerPresent() {
        return mc.f_91074_ != null;
    }

    @Override
    public int getFps() {
        return mc.m_260875_();
    }

    @Override
    public int getPing() {
        if (mc.f_91074_ == null || mc.m_91403_() == null) {
            return 0;
        }
        // Looks up the local player's own tab-list entry by UUID. With no entry, ping is 0.
        PlayerInfo info = mc.m_91403_().m_104949_(mc.f_91074_.m_20148_());
        return info == null ? 0 : info.m_105330_();
    }

    @Override
    public long usedMemoryBytes() {
        Runtime runtime = Runtime.getRuntime();
        // Used memory is total minus free. A 512 MB heap with 200 MB free gives 312 MB.
        return runtime.totalMemory() - runtime.freeMemory();
    }

    @Override
    public long maxMemoryBytes() {
        return Runtime.getRuntime().maxMemory();
    }

    @Override
    public double getPlayerX() {
        return mc.f_91074_ == null ? 0.0 : mc.f_91074_.m_20185_();
    }

    @Override
    public double getPlayerY() {
        return mc.f_91074_ == null ? 0.0 : mc.f_91074_.m_20186_();
    }

    @Override
    public double getPlayerZ() {
        return mc.f_91074_ == null ? 0.0 : mc.f_91074_.m_20189_();
    }

    @Override
    public float getYaw() {
        return mc.f_91074_ == null ? 0.0f : mc.f_91074_.m_146908_();
    }

    @Override
    public String getBiomeName() {
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return "";
        }
        // Returns an empty string when the biome holder at the player's block position yields no
        // key.
        return mc.f_91073_
                .m_204166_(mc.f_91074_.m_20183_())
                .m_203543_()
                .map(key -> key.m_135782_().m_135815_())
                .orElse("");
    }

    @Override
    public long getWorldDayTime() {
        // Time within the current day is the world time modulo 24000. For example, 50000 gives
        // 2000, and getWorldDay gives 2 for the same value.
        return mc.f_91073_ == null ? 0 : mc.f_91073_.m_46468_() % 24000L;
    }

    @Override
    public long getWorldDay() {
        return mc.f_91073_ == null ? 0 : mc.f_91073_.m_46468_() / 24000L;
    }

    @Override
    public int getBlockLightLevel() {
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return 0;
        }
        return mc.f_91073_.m_45517_(LightLayer.BLOCK, mc.f_91074_.m_20183_());
    }

    @Override
    public List<ArmorSlot> getArmor() {
        List<ArmorSlot> out = new ArrayList<>();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return out;
        }
        // Each armor slot adds exactly one entry, with empty or null slots as ArmorSlot.empty(),
        // so the list keeps the slot count and order.
        for (ItemStack stack : player.m_150109_().f_35975_) {
            if (stack == null || stack.m_41619_()) {
                out.add(ArmorSlot.empty());
            } else {
                int max = stack.m_41776_();
                // Computed as max minus m_41773_(). For example, 363 - 100 gives 263.
                int durability = max - stack.m_41773_();
                out.add(new ArmorSlot(true, stack, durability, max, stack.m_41613_()));
            }
        }
        return out;
    }

    @Override
    public List<PotionEffectSnapshot> getPotionEffects() {
        List<PotionEffectSnapshot> out = new ArrayList<>();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return out;
        }
        for (MobEffectInstance instance : player.m_21220_()) {
            MobEffect effect = instance.m_19544_();
            // The name is the effect's translated description, and the colour comes from the
            // effect's category.
            String name = I18n.m_118938_(effect.m_19481_());
            int color = categoryColor(effect.m_19483_());
            out.add(new PotionEffectSnapshot(name, instance.m_19564_(), instance.m_19557_(), color,
                    instance.m_19571_(), null));
        }
        return out;
    }

    /**
     * Harmful maps to ERROR and beneficial to OK. Any other category falls back to ACCENT.
     */
    private static int categoryColor(MobEffectCategory category) {
        if (category == MobEffectCategory.HARMFUL) {
            return PurpleTheme.ERROR;
        } else if (category == MobEffectCategory.BENEFICIAL) {
            return PurpleTheme.OK;
        }
        return PurpleTheme.ACCENT;
    }

    @Override
    public boolean isAttackKeyDown() {
        return mc.f_91066_ != null && mc.f_91066_.f_92096_.m_90857_();
    }

    @Override
    public boolean isUseKeyDown() {
        return mc.f_91066_ != null && mc.f_91066_.f_92095_.m_90857_();
    }

    /**
     * A name outside the seven listed, or a null name, returns false.
     */
    @Override
    public boolean isMovementKeyDown(String movementKey) {
        if (mc.f_91066_ == null) {
            return false;
        }
        if ("forward".equals(movementKey)) {
            return mc.f_91066_.f_92085_.m_90857_();
        } else if ("back".equals(movementKey)) {
            return mc.f_91066_.f_92087_.m_90857_();
        } else if ("left".equals(movementKey)) {
            return mc.f_91066_.f_92086_.m_90857_();
        } else if ("right".equals(movementKey)) {
            return mc.f_91066_.f_92088_.m_90857_();
        } else if ("jump".equals(movementKey)) {
            return mc.f_91066_.f_92089_.m_90857_();
        } else if ("sneak".equals(movementKey)) {
            return mc.f_91066_.f_92090_.m_90857_();
        } else if ("sprint".equals(movementKey)) {
            return mc.f_91066_.f_92091_.m_90857_();
        }
        return false;
    }

    @Override
    public void setGammaOverride(Float gamma) {
        // These setters only record the request, and null clears it. The game options change on
        // the next applyPerTickState.
        this.gammaOverride = gamma;
    }

    @Override
    public void setFovModifierOverride(Float modifier) {
        this.fovOverride = modifier;
    }

    @Override
    public boolean isSprinting() {
        return mc.f_91074_ != null && mc.f_91074_.m_20142_();
    }

    @Override
    public void setForceSprint(boolean forceSprint) {
        this.forceSprint = forceSprint;
    }

    @Override
    public List<TabEntry> getTabEntries() {
        List<TabEntry> out = new ArrayList<>();
        if (mc.m_91403_() == null) {
            return out;
        }
        for (PlayerInfo info : mc.m_91403_().m_105142_()) {
            // Adds one entry per player in the connection's list, with the profile name and the
            // same latency value getPing reads.
            out.add(new TabEntry(info.m_105312_().getName(), info.m_105330_(), null));
        }
        return out;
    }

    @Override
    public String translate(String translationKey, String fallback) {
        String value = I18n.m_118938_(translationKey);
        // A result equal to the key is treated as a missing translation and replaced by the
        // fallback.
        return value.equals(translationKey) ? fallback : value;
    }

    /**
     * Applies this tick's per-tick state: gamma / FOV overrides and force-sprint. Each override
     * restores the saved option value once it is no longer requested.
     */
    public void applyPerTickState() {
        // Without options, nothing is applied or restored this tick, and the saved values stay
        // until a later tick.
        if (mc.f_91066_ == null) {
            return;
        }
        if (gammaOverride != null) {
            if (savedGamma == null) {
                // The value is saved only on the first overridden tick. Later ticks would
                // otherwise save the override itself and restore that instead.
                savedGamma = mc.f_91066_.m_231927_().m_231551_();
            }
            // Capped at 1.0 from above only. A request of 15.0 sets 1.0, and lower values pass
            // unchanged.
            mc.f_91066_.m_231927_().m_231514_(Math.min(1.0, gammaOverride));
        } else if (savedGamma != null) {
            // Restores the option once, then clears the saved value so the next override saves
            // afresh.
            mc.f_91066_.m_231927_().m_231514_(savedGamma);
            savedGamma = null;
        }

        if (fovOverride != null) {
            if (savedFov == null) {
                savedFov = mc.f_91066_.m_231837_().m_231551_();
            }
            // Scaled from the saved base, not the current value, so it doesn't compound: 70 × 0.5
            // gives 35. The result is kept in the option's range of 30 to 110, as the option
            // refuses any other value and falls back to its default.
            mc.f_91066_.m_231837_().m_231514_(Math.min(110, Math.max(30, Math.round(savedFov * fovOverride))));
        } else if (savedFov != null) {
            mc.f_91066_.m_231837_().m_231514_(savedFov);
            savedFov = null;
        }

        // Sprinting is set each tick only while force-sprint is requested, a player exists and the
        // forward key is held. Clearing the request does not set sprinting false here.
        if (forceSprint && mc.f_91074_ != null && mc.f_91066_.f_92085_.m_90857_()) {
            mc.f_91074_.m_6858_(true);
        }
    }
}
