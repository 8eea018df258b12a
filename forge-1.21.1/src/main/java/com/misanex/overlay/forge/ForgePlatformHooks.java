/*
 * Reads client, world and player state for the overlay core and applies its display overrides
 * through the game's single client instance. Getters return 0, empty strings or empty lists when
 * there is no player, level or connection. The gamma, FOV and force-sprint setters only record a
 * request. applyPerTickState writes those requests into the options each tick, saving the user's
 * values on the first overridden tick and restoring them once the override is cleared to null.
 * Keybinds are registered through the key-mapping event passed to the constructor.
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

/** Forge implementation of {@link PlatformHooks}. */
public final class ForgePlatformHooks implements PlatformHooks {
    private final Minecraft mc = Minecraft.getInstance();
    /**
     * registerKeybind adds each new mapping to this event.
     */
    private final RegisterKeyMappingsEvent keyMappingsEvent;

    /**
     * Null means no override. The saved fields hold the user's option values while an override is
     * active and are null otherwise.
     */
    private Float gammaOverride;
    private Double savedGamma;
    private Float fovOverride;
    private Integer savedFov;
    private boolean forceSprint;

    public ForgePlatformHooks(RegisterKeyMappingsEvent keyMappingsEvent) {
        this.keyMappingsEvent = keyMappingsEvent;
    }

    @Override
    public KeybindHandle registerKeybind(String translationKey, int defaultGlfwKey, String category) {
        // Created as a keyboard mapping, though the user may later rebind it to a mouse button,
        // which ForgeKeybind checks when queried.
        KeyMapping mapping = new KeyMapping(
                translationKey, InputConstants.Type.KEYSYM, defaultGlfwKey, category);
        keyMappingsEvent.register(mapping);
        return new ForgeKeybind(mapping, defaultGlfwKey);
    }

    // --- Screens ---

    @Override
    public void openModuleMenu() {
        mc.setScreen(new ModuleMenuScreen());
    }

    @Override
    public void openHudEditor() {
        mc.setScreen(new HudEditorScreen());
    }

    @Override
    public void closeScreen() {
        mc.setScreen(null);
    }

    @Override
    public boolean isInGame() {
        // False while any screen is open, so the HUD is hidden under menus, including the ones
        // this class opens.
        return mc.level != null && mc.player != null && mc.screen == null;
    }

    @Override
    public boolean playerPresent() {
        return mc.player != null;
    }

    // --- Stats ---

    @Override
    public int getFps() {
        return mc.getFps();
    }

    @Override
    public int getPing() {
        // Latency comes from the local player's tab-list entry, and is 0 when there is no
        // connection or no entry.
        if (mc.player == null || mc.getConnection() == null) return 0;
        PlayerInfo info = mc.getConnection().getPlayerInfo(mc.player.getUUID());
        return info == null ? 0 : info.getLatency();
    }

    @Override
    public long usedMemoryBytes() {
        // Heap in use is the memory the JVM has reserved minus its free part. For example, 512 MiB
        // total with 200 MiB free gives 312 MiB.
        Runtime rt = Runtime.getRuntime();
        return rt.totalMemory() - rt.freeMemory();
    }

    @Override
    public long maxMemoryBytes() {
        return Runtime.getRuntime().maxMemory();
    }

    // --- World / player ---

    @Override
    public double getPlayerX() {
        return mc.player == null ? 0.0 : mc.player.getX();
    }

    @Override
    public double getPlayerY() {
        return mc.player == null ? 0.0 : mc.player.getY();
    }

    @Override
    public double getPlayerZ() {
        return mc.player == null ? 0.0 : mc.player.getZ();
    }

    @Override
    public float getYaw() {
        return mc.player == null ? 0F : mc.player.getYRot();
    }

    @Override
    public String getBiomeName() {
        if (mc.player == null || mc.level == null) return "";
        // Returns only the path of the biome's registry id, without the namespace, and an empty
        // string when the biome has no key.
        return mc.level.getBiome(mc.player.blockPosition()).unwrapKey()
                .map(key -> key.location().getPath()).orElse("");
    }

    @Override
    public long getWorldDayTime() {
        // Day time keeps counting up across days of 24000 ticks each. For example, 50000 gives
        // time 2000 here and day 2 in getWorldDay.
        return mc.level == null ? 0L : mc.level.getDayTime() % 24000L;
    }

    @Override
    public long getWorldDay() {
        return mc.level == null ? 0L : mc.level.getDayTime() / 24000L;
    }

    @Override
    public int getBlockLightLevel() {
        if (mc.player == null || mc.level == null) return 0;
        // Only the block-light layer is read, so sky light does not count.
        return mc.level.getBrightness(LightLayer.BLOCK, mc.player.blockPosition());
    }

    // --- Armor / effects ---

    @Override
    public List<ArmorSlot> getArmor() {
        List<ArmorSlot> out = new ArrayList<>();
        LocalPlayer player = mc.player;
        if (player == null) return out;
        // Adds one entry per armor slot, empty slots included, so list positions stay aligned with
        // the slots.
        for (ItemStack stack : player.getInventory().armor) {
            if (stack == null || stack.isEmpty()) {
                out.add(ArmorSlot.empty());
            } else {
                int max = stack.getMaxDamage();
                // Gives the remaining durability: max 363 with 63 damage gives 300. A stack that
                // cannot be damaged reports 0 for both values.
                int durability = max - stack.getDamageValue();
                out.add(new ArmorSlot(true, stack, durability, max, stack.getCount()));
            }
        }
        return out;
    }

    @Override
    public List<PotionEffectSnapshot> getPotionEffects() {
        List<PotionEffectSnapshot> out = new ArrayList<>();
        LocalPlayer player = mc.player;
        if (player == null) return out;
        for (MobEffectInstance instance : player.getActiveEffects()) {
            MobEffect effect = instance.getEffect().value();
            // The name is translated into the current language, and the duration is passed on in
            // ticks as the game stores it.
            String name = I18n.get(effect.getDescriptionId());
            int color = categoryColor(effect.getCategory());
            out.add(new PotionEffectSnapshot(name, instance.getAmplifier(), instance.getDuration(),
                    color, instance.isAmbient(), null));
        }
        return out;
    }

    /**
     * Harmful effects get the theme's error color, beneficial ones its OK color, and neutral or
     * any other category the accent color.
     */
    private static int categoryColor(MobEffectCategory category) {
        if (category == MobEffectCategory.HARMFUL) {
            return PurpleTheme.ERROR;
        } else if (category == MobEffectCategory.BENEFICIAL) {
            return PurpleTheme.OK;
        }
        return PurpleTheme.ACCENT;
    }

    // --- Input ---

    @Override
    public boolean isAttackKeyDown() {
        return mc.options != null && mc.options.keyAttack.isDown();
    }

    @Override
    public boolean isUseKeyDown() {
        return mc.options != null && mc.options.keyUse.isDown();
    }

    @Override
    public boolean isMovementKeyDown(String movementKey) {
        if (mc.options == null) return false;
        // Names are matched exactly and case-sensitively, and any other name yields false.
        if ("forward".equals(movementKey)) return mc.options.keyUp.isDown();
        if ("back".equals(movementKey)) return mc.options.keyDown.isDown();
        if ("left".equals(movementKey)) return mc.options.keyLeft.isDown();
        if ("right".equals(movementKey)) return mc.options.keyRight.isDown();
        if ("jump".equals(movementKey)) return mc.options.keyJump.isDown();
        if ("sneak".equals(movementKey)) return mc.options.keyShift.isDown();
        if ("sprint".equals(movementKey)) return mc.options.keySprint.isDown();
        return false;
    }

    // --- Tab list ---

    @Override
    public List<TabEntry> getTabEntries() {
        List<TabEntry> out = new ArrayList<>();
        if (mc.getConnection() == null) return out;
        for (PlayerInfo info : mc.getConnection().getOnlinePlayers()) {
            // Entries keep the order of the connection's player collection; nothing sorts them
            // here.
            out.add(new TabEntry(info.getProfile().getName(), info.getLatency(), null));
        }
        return out;
    }

    // --- Localization ---

    @Override
    public String translate(String translationKey, String fallback) {
        String value = I18n.get(translationKey);
        // I18n.get returns the key itself when no translation exists, which is how a missing entry
        // is detected. A translation that equals its own key would also take the fallback.
        return value.equals(translationKey) ? fallback : value;
    }

    /** Applies per-tick overrides: gamma, FOV modifier, force-sprint. Called every client tick. */
    public void applyPerTickState() {
        // Options are absent early in startup, and until they exist nothing is applied or
        // restored.
        if (mc.options == null) return;
        if (gammaOverride != null) {
            // Saves only on the first overridden tick, so later ticks cannot record the overridden
            // value as the user's own.
            if (savedGamma == null) savedGamma = mc.options.gamma().get();
            // Capped at 1.0, so larger requests are never written to the option.
            mc.options.gamma().set(Math.min(1.0, gammaOverride));
        } else if (savedGamma != null) {
            // Restores the saved value once and then clears it, so a later override saves afresh.
            mc.options.gamma().set(savedGamma);
            savedGamma = null;
        }
        if (fovOverride != null) {
            if (savedFov == null) savedFov = mc.options.fov().get();
            // Scales the saved value rather than the current one, so repeated ticks do not
            // compound. For example, 70 * 0.5 gives 35. The result is kept in the option's range of
            // 30 to 110, as the option refuses any other value and falls back to its default.
            mc.options.fov().set(Math.min(110, Math.max(30, Math.round(savedFov * fovOverride))));
        } else if (savedFov != null) {
            mc.options.fov().set(savedFov);
            savedFov = null;
        }
        // Sprint is set again on each tick while forward is held. Turning forceSprint off only
        // stops it being set.
        if (forceSprint && mc.player != null && mc.options.keyUp.isDown()) {
            mc.player.setSprinting(true);
        }
    }

    @Override
    public void setGammaOverride(Float gamma) {
        // Null clears the override. The change takes effect at the next applyPerTickState.
        this.gammaOverride = gamma;
    }

    @Override
    public void setFovModifierOverride(Float fovModifier) {
        // The modifier scales the user's FOV: 1.2 on 70 gives 84, applied at the next tick.
        this.fovOverride = fovModifier;
    }

    @Override
    public boolean isSprinting() {
        return mc.player != null && mc.player.isSprinting();
    }

    @Override
    public void setForceSprint(boolean force) {
        this.forceSprint = force;
    }
}
