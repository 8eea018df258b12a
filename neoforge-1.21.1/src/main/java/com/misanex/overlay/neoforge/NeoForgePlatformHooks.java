/*
 * Adapts the overlay core's platform interface to the running Minecraft client by reading the
 * client singleton captured at construction, returning a neutral value (zero, an empty string or
 * an empty list) when no player, level or connection exists. Keybinds are added to the key-mapping
 * registration event stored by the constructor. The gamma, FOV and sprint setters only store
 * values; applyPerTickState, which the entrypoint calls on each client tick, writes them into the
 * game options and the player, capturing the original option values and restoring them once an
 * override is cleared.
 */
package com.misanex.overlay.neoforge;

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
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/**
 * {@link PlatformHooks} backed by Minecraft's own APIs. Calls that depend on a level/player are
 * guarded to return a neutral default when none is present.
 *
 * <p>Gamma / FOV / sprint overrides are only recorded by the setters and enforced in
 * {@link #applyPerTickState()}.
 */
public final class NeoForgePlatformHooks implements PlatformHooks {

    private final Minecraft mc = Minecraft.getInstance();
    /**
     * Held so registerKeybind can add mappings; the entrypoint builds this object inside that
     * event's handler.
     */
    private final RegisterKeyMappingsEvent keyMappingsEvent;

    /** Target gamma to enforce; null when inactive. */
    private Float gammaOverride;
    /** Original gamma captured while an override is active. */
    private Double savedGamma;
    /** FOV multiplier to enforce; null when inactive. */
    private Float fovOverride;
    /** Original FOV captured while a modifier is active. */
    private Integer savedFov;
    /** Whether the sprint flag is being forced while moving forward. */
    private boolean forceSprint;

    public NeoForgePlatformHooks(RegisterKeyMappingsEvent event) {
        this.keyMappingsEvent = event;
    }

    @Override
    public KeybindHandle registerKeybind(String translationKey, int defaultGlfwKey, String category) {
        // Every mapping is created as a keyboard key (KEYSYM) with the given default GLFW code,
        // and the returned handle re-reads the live binding, so later rebinds in Controls still
        // reach it.
        KeyMapping mapping = new KeyMapping(translationKey, InputConstants.Type.KEYSYM,
                defaultGlfwKey, category);
        keyMappingsEvent.register(mapping);
        return new NeoForgeKeybind(mapping, defaultGlfwKey);
    }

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
        // Setting a null screen returns to the game, which makes isInGame true again when a level
        // and player exist.
        mc.setScreen(null);
    }

    @Override
    public boolean isInGame() {
        // Requires that no screen is open, so this is false while the module menu, the HUD editor
        // or any other screen shows; the entrypoint uses it to skip HUD drawing.
        return mc.level != null && mc.player != null && mc.screen == null;
    }

    @Override
    public boolean playerPresent() {
        return mc.player != null;
    }

    @Override
    public int getFps() {
        return mc.getFps();
    }

    @Override
    public int getPing() {
        if (mc.player == null || mc.getConnection() == null) {
            return 0;
        }
        // Latency comes from the tab-list entry for the local player's UUID; when that entry is
        // absent, 0 is reported.
        PlayerInfo info = mc.getConnection().getPlayerInfo(mc.player.getUUID());
        return info == null ? 0 : info.getLatency();
    }

    @Override
    public long usedMemoryBytes() {
        Runtime rt = Runtime.getRuntime();
        // Heap in use is the allocated total minus its free part, e.g. 512 MiB total with 200 MiB
        // free gives 312 MiB; headroom not yet allocated up to maxMemory is not counted.
        return rt.totalMemory() - rt.freeMemory();
    }

    @Override
    public long maxMemoryBytes() {
        return Runtime.getRuntime().maxMemory();
    }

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
        return mc.player == null ? 0.0f : mc.player.getYRot();
    }

    @Override
    public String getBiomeName() {
        if (mc.player == null || mc.level == null) {
            return "";
        }
        // Only the path of the biome's registry id is returned, without its namespace; a biome
        // holder with no key gives an empty string.
        return mc.level.getBiome(mc.player.blockPosition()).unwrapKey()
                .map(key -> key.location().getPath()).orElse("");
    }

    @Override
    public long getWorldDayTime() {
        // Day time keeps counting across days, so the remainder by 24000 ticks gives the time
        // within the current day, e.g. 50000 gives 2000, while getWorldDay takes the quotient and
        // gives 2.
        return mc.level == null ? 0L : mc.level.getDayTime() % 24000L;
    }

    @Override
    public long getWorldDay() {
        return mc.level == null ? 0L : mc.level.getDayTime() / 24000L;
    }

    @Override
    public int getBlockLightLevel() {
        if (mc.player == null || mc.level == null) {
            return 0;
        }
        // Only the block-light layer is read, so sunlight is ignored; the position is the block
        // containing the player.
        return mc.level.getBrightness(LightLayer.BLOCK, mc.player.blockPosition());
    }

    @Override
    public List<ArmorSlot> getArmor() {
        List<ArmorSlot> out = new ArrayList<>();
        LocalPlayer player = mc.player;
        if (player == null) {
            return out;
        }
        // Empty slots still add an ArmorSlot.empty() entry, so the list keeps one entry per armor
        // slot in the inventory's own order and positions line up.
        for (ItemStack stack : player.getInventory().armor) {
            if (stack == null || stack.isEmpty()) {
                out.add(ArmorSlot.empty());
                continue;
            }
            int max = stack.getMaxDamage();
            // Remaining durability is max minus damage taken, e.g. max 363 with 100 damage gives
            // 263; an item without durability has max 0 and so gives 0.
            int durability = max - stack.getDamageValue();
            out.add(new ArmorSlot(true, stack, durability, max, stack.getCount()));
        }
        return out;
    }

    @Override
    public List<PotionEffectSnapshot> getPotionEffects() {
        List<PotionEffectSnapshot> out = new ArrayList<>();
        LocalPlayer player = mc.player;
        if (player == null) {
            return out;
        }
        for (MobEffectInstance instance : player.getActiveEffects()) {
            MobEffect effect = instance.getEffect().value();
            // The name is translated in the client's current language at call time; the snapshot's
            // last field is left null.
            String name = I18n.get(effect.getDescriptionId());
            int color = categoryColor(effect.getCategory());
            out.add(new PotionEffectSnapshot(name, instance.getAmplifier(), instance.getDuration(),
                    color, instance.isAmbient(), null));
        }
        return out;
    }

    /**
     * Harmful effects get the theme's error color, beneficial ones its OK color, and any other
     * category the accent.
     */
    private static int categoryColor(MobEffectCategory category) {
        if (category == MobEffectCategory.HARMFUL) {
            return PurpleTheme.ERROR;
        }
        if (category == MobEffectCategory.BENEFICIAL) {
            return PurpleTheme.OK;
        }
        return PurpleTheme.ACCENT;
    }

    @Override
    public boolean isAttackKeyDown() {
        return mc.options != null && mc.options.keyAttack.isDown();
    }

    @Override
    public boolean isUseKeyDown() {
        return mc.options != null && mc.options.keyUse.isDown();
    }

    /**
     * Only the seven lowercase names checked below match; any other string, a differently cased
     * one or null, returns false.
     */
    @Override
    public boolean isMovementKeyDown(String movementKey) {
        if (mc.options == null) {
            return false;
        }
        if ("forward".equals(movementKey)) {
            return mc.options.keyUp.isDown();
        }
        if ("back".equals(movementKey)) {
            return mc.options.keyDown.isDown();
        }
        if ("left".equals(movementKey)) {
            return mc.options.keyLeft.isDown();
        }
        if ("right".equals(movementKey)) {
            return mc.options.keyRight.isDown();
        }
        if ("jump".equals(movementKey)) {
            return mc.options.keyJump.isDown();
        }
        if ("sneak".equals(movementKey)) {
            return mc.options.keyShift.isDown();
        }
        if ("sprint".equals(movementKey)) {
            return mc.options.keySprint.isDown();
        }
        return false;
    }

    @Override
    public void setGammaOverride(Float gamma) {
        // Only stored here; passing null clears the override, and the next applyPerTickState
        // restores the saved gamma. The FOV setter below works the same way.
        this.gammaOverride = gamma;
    }

    @Override
    public void setFovModifierOverride(Float modifier) {
        this.fovOverride = modifier;
    }

    @Override
    public boolean isSprinting() {
        return mc.player != null && mc.player.isSprinting();
    }

    @Override
    public void setForceSprint(boolean forceSprint) {
        this.forceSprint = forceSprint;
    }

    @Override
    public List<TabEntry> getTabEntries() {
        List<TabEntry> out = new ArrayList<>();
        if (mc.getConnection() == null) {
            return out;
        }
        // One entry per player in the connection's online list, holding the profile name and
        // latency, with the third field left null.
        for (PlayerInfo info : mc.getConnection().getOnlinePlayers()) {
            out.add(new TabEntry(info.getProfile().getName(), info.getLatency(), null));
        }
        return out;
    }

    @Override
    public String translate(String translationKey, String fallback) {
        // I18n returns the key itself when no translation exists, so equality with the key detects
        // a missing entry and the fallback is used instead.
        String value = I18n.get(translationKey);
        return value.equals(translationKey) ? fallback : value;
    }

    /**
     * Enforces the gamma / FOV / sprint overrides. Original gamma and FOV are captured when an
     * override starts and restored once it is cleared.
     */
    public void applyPerTickState() {
        // Without options nothing is applied, and stored overrides wait for a later call.
        if (mc.options == null) {
            return;
        }
        if (gammaOverride != null) {
            if (savedGamma == null) {
                // Captured only on the first tick of an override, so the value restored later is
                // the user's own setting, not the forced one.
                savedGamma = mc.options.gamma().get();
            }
            // Values above 1.0 are capped, e.g. 5.0 becomes 1.0 while 0.5 passes through
            // unchanged.
            mc.options.gamma().set(Math.min(1.0, gammaOverride));
        } else if (savedGamma != null) {
            // Restored once, after which savedGamma is cleared so a later override captures a
            // fresh original.
            mc.options.gamma().set(savedGamma);
            savedGamma = null;
        }

        if (fovOverride != null) {
            if (savedFov == null) {
                savedFov = mc.options.fov().get();
            }
            // Scales the saved original, not the current option, so the multiplier does not
            // compound each tick, e.g. 70 * 1.5 gives 105. The result is kept in the option's range
            // of 30 to 110, as the option refuses any other value and falls back to its default.
            mc.options.fov().set(Math.min(110, Math.max(30, Math.round(savedFov * fovOverride))));
        } else if (savedFov != null) {
            mc.options.fov().set(savedFov);
            // Cleared after restoring, so the next FOV override scales the user's current setting.
            savedFov = null;
        }

        // Sprint is set again on each tick while the forward key is held; it is never cleared
        // here, so turning forceSprint off only stops reasserting it.
        if (forceSprint && mc.player != null && mc.options.keyUp.isDown()) {
            mc.player.setSprinting(true);
        }
    }
}
