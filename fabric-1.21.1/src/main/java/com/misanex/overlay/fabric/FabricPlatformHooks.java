/*
 * Implements the engine's platform interface against the running client. Reads that depend on the
 * player, world, connection or options fall back to 0, an empty string or an empty list. The
 * gamma, FOV-modifier and forced-sprint setters only record a request. applyPerTickState, which
 * the entrypoint calls every client tick before the engine's own tick, writes those requests into
 * the game options. It saves each option's original value on first use and puts it back once the
 * request is cleared.
 */
package com.misanex.overlay.fabric;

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

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1074;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1944;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_4081;
import net.minecraft.class_640;
import net.minecraft.class_746;

/** Every vanilla seam the overlay needs, behind one class. Each read is null-safe
 *  and falls back to a default. */
public final class FabricPlatformHooks implements PlatformHooks {

    private final class_310 mc = class_310.method_1551();

    /**
     * Null means no override is requested; each saved field holds the option value seen before the
     * first overridden tick and is non-null only while that override is active.
     */
    private Float gammaOverride;
    private Double savedGamma;
    private Float fovOverride;
    private Integer savedFov;
    private boolean forceSprint;

    @Override
    public KeybindHandle registerKeybind(String translationKey, int defaultKey, String category) {
        class_304 mapping = new class_304(translationKey,
                class_3675.class_307.field_1668, defaultKey, category);
        KeyBindingHelper.registerKeyBinding(mapping);
        // The wrapper gets the same default key so it has a value even when its own key lookup
        // fails.
        return new FabricKeybind(mapping, defaultKey);
    }

    @Override
    public void openModuleMenu() {
        mc.method_1507(new ModuleMenuScreen());
    }

    @Override
    public void openHudEditor() {
        mc.method_1507(new HudEditorScreen());
    }

    @Override
    public void closeScreen() {
        // Null clears the current screen.
        mc.method_1507(null);
    }

    @Override
    public boolean isInGame() {
        // Also requires that no screen is open, so the entrypoint skips HUD drawing whenever a
        // screen is showing.
        return mc.field_1687 != null && mc.field_1724 != null && mc.field_1755 == null;
    }

    @Override
    public boolean playerPresent() {
        return mc.field_1724 != null;
    }

    @Override
    public int getFps() {
        return mc.method_47599();
    }

    @Override
    public int getPing() {
        if (mc.field_1724 == null || mc.method_1562() == null) return 0;
        // Looks up the local player's own entry in the connection's list; a missing entry yields
        // 0.
        class_640 e = mc.method_1562().method_2871(mc.field_1724.method_5667());
        return e == null ? 0 : e.method_2959();
    }

    @Override
    public long usedMemoryBytes() {
        Runtime rt = Runtime.getRuntime();
        // Heap in use is total minus free: 512 MB total with 200 MB free gives 312 MB.
        return rt.totalMemory() - rt.freeMemory();
    }

    @Override
    public long maxMemoryBytes() {
        return Runtime.getRuntime().maxMemory();
    }

    @Override
    public double getPlayerX() {
        return mc.field_1724 == null ? 0 : mc.field_1724.method_23317();
    }

    @Override
    public double getPlayerY() {
        return mc.field_1724 == null ? 0 : mc.field_1724.method_23318();
    }

    @Override
    public double getPlayerZ() {
        return mc.field_1724 == null ? 0 : mc.field_1724.method_23321();
    }

    @Override
    public float getYaw() {
        return mc.field_1724 == null ? 0 : mc.field_1724.method_36454();
    }

    @Override
    public String getBiomeName() {
        if (mc.field_1724 == null || mc.field_1687 == null) return "";
        return mc.field_1687.method_23753(mc.field_1724.method_24515())
                .method_40230()
                .map(k -> k.method_29177().method_12832())
                .orElse("");
    }

    @Override
    public long getWorldDayTime() {
        // A count of 50000 gives 2000 here and day 2 below; Java's % and / keep the sign of a
        // negative count.
        return mc.field_1687 == null ? 0 : mc.field_1687.method_8532() % 24000L;
    }

    @Override
    public long getWorldDay() {
        return mc.field_1687 == null ? 0 : mc.field_1687.method_8532() / 24000L;
    }

    @Override
    public int getBlockLightLevel() {
        if (mc.field_1724 == null || mc.field_1687 == null) return 0;
        return mc.field_1687.method_8314(class_1944.field_9282, mc.field_1724.method_24515());
    }

    @Override
    public List<ArmorSlot> getArmor() {
        List<ArmorSlot> out = new ArrayList<>();
        class_746 p = mc.field_1724;
        if (p == null) return out;
        // One entry per stack in order; empty or null stacks become ArmorSlot.empty(), so
        // positions stay aligned.
        for (class_1799 stack : p.method_31548().field_7548) {
            if (stack == null || stack.method_7960()) {
                out.add(ArmorSlot.empty());
            } else {
                int max = stack.method_7936();
                // The first number is max minus method_7919, e.g. 363 - 100 = 263.
                out.add(new ArmorSlot(true, stack, max - stack.method_7919(), max, stack.method_7947()));
            }
        }
        return out;
    }

    @Override
    public List<PotionEffectSnapshot> getPotionEffects() {
        List<PotionEffectSnapshot> out = new ArrayList<>();
        class_746 p = mc.field_1724;
        if (p == null) return out;
        for (class_1293 eff : p.method_6026()) {
            class_1291 type = eff.method_5579().comp_349();
            String name = class_1074.method_4662(type.method_5567());
            int color = categoryColor(type.method_18792());
            // No icon handle is supplied.
            out.add(new PotionEffectSnapshot(name, eff.method_5578(), eff.method_5584(), color,
                    eff.method_5591(), null));
        }
        return out;
    }

    private static int categoryColor(class_4081 cat) {
        // One category maps to ERROR and one to OK; every other value, null included, falls
        // through to ACCENT.
        if (cat == class_4081.field_18272) return PurpleTheme.ERROR;
        if (cat == class_4081.field_18271) return PurpleTheme.OK;
        return PurpleTheme.ACCENT;
    }

    @Override
    public boolean isAttackKeyDown() {
        return mc.field_1690 != null && mc.field_1690.field_1886.method_1434();
    }

    @Override
    public boolean isUseKeyDown() {
        return mc.field_1690 != null && mc.field_1690.field_1904.method_1434();
    }

    @Override
    public boolean isMovementKeyDown(String movementKey) {
        // Null is rejected here because a string switch on null throws; unknown names fall to the
        // default and return false.
        if (mc.field_1690 == null || movementKey == null) return false;
        return switch (movementKey) {
            case "forward" -> mc.field_1690.field_1894.method_1434();
            case "back" -> mc.field_1690.field_1881.method_1434();
            case "left" -> mc.field_1690.field_1913.method_1434();
            case "right" -> mc.field_1690.field_1849.method_1434();
            case "jump" -> mc.field_1690.field_1903.method_1434();
            case "sneak" -> mc.field_1690.field_1832.method_1434();
            case "sprint" -> mc.field_1690.field_1867.method_1434();
            default -> false;
        };
    }

    @Override
    public void setGammaOverride(Float gamma) {
        // Takes effect on the next applyPerTickState; passing null restores the saved value there.
        this.gammaOverride = gamma;
    }

    @Override
    public void setFovModifierOverride(Float modifier) {
        this.fovOverride = modifier;
    }

    @Override
    public boolean isSprinting() {
        return mc.field_1724 != null && mc.field_1724.method_5624();
    }

    /** Sprinting is re-asserted each tick from {@link #applyPerTickState()} while forward is held. */
    @Override
    public void setForceSprint(boolean forced) {
        this.forceSprint = forced;
    }

    @Override
    public List<TabEntry> getTabEntries() {
        List<TabEntry> out = new ArrayList<>();
        if (mc.method_1562() == null) return out;
        for (class_640 e : mc.method_1562().method_2880()) {
            out.add(new TabEntry(e.method_2966().getName(), e.method_2959(), null));
        }
        return out;
    }

    @Override
    public String translate(String translationKey, String fallback) {
        String t = class_1074.method_4662(translationKey);
        // A lookup that returns the key unchanged counts as missing, so a translation identical to
        // its key also returns the fallback.
        return t.equals(translationKey) ? fallback : t;
    }

    /** Applied once per client tick to put the gamma/fov modules into the game. */
    public void applyPerTickState() {
        // Without options nothing is applied and the saved values stay as they are until a later
        // tick.
        if (mc.field_1690 == null) return;
        if (gammaOverride != null) {
            // Saved only on the first overridden tick, so later ticks never record the overridden
            // value as the original.
            if (savedGamma == null) savedGamma = mc.field_1690.method_42473().method_41753();
            // Gamma is clamped to at most 1.0.
            mc.field_1690.method_42473().method_41748(Math.min(1.0, gammaOverride));
        } else if (savedGamma != null) {
            mc.field_1690.method_42473().method_41748(savedGamma);
            savedGamma = null;
        }
        if (fovOverride != null) {
            if (savedFov == null) savedFov = mc.field_1690.method_41808().method_41753();
            // The override scales the saved base FOV rather than replacing it, kept in the option's
            // range of 30 to 110, as the option refuses any other value and falls back to its default.
            mc.field_1690.method_41808()
                    .method_41748(Math.min(110, Math.max(30, Math.round(savedFov * fovOverride))));
        } else if (savedFov != null) {
            // Restored once, then cleared so the next override saves afresh.
            mc.field_1690.method_41808().method_41748(savedFov);
            savedFov = null;
        }
        // Keep sprinting while forced and forward is held.
        if (forceSprint && mc.field_1724 != null && mc.field_1690.field_1894.method_1434()) {
            // Re-applied every tick while the conditions hold; turning forceSprint off does not
            // reset sprinting here.
            mc.field_1724.method_5728(true);
        }
    }
}
