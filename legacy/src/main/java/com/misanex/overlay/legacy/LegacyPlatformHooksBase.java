/*
 * Answers the core PlatformHooks queries from vanilla client state. Player, world, connection and
 * font come from subclass methods, and when the player, world or connection is absent the answers
 * fall back to 0, false or an empty list. The setters for gamma, FOV and forced sprint only record
 * the requested values, and applyPerTickState writes them into the game settings or player on each
 * call. The original gamma and FOV are saved on first use and written back when an override is
 * cleared or restoreOverrides runs. setCtxFactory must be called before any screen opens;
 * otherwise the wrappers get a null factory and fail on their first render.
 */
package com.misanex.overlay.legacy;

import com.misanex.overlay.core.input.KeybindHandle;
import com.misanex.overlay.core.platform.PlatformHooks;
import com.misanex.overlay.core.platform.model.TabEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

/**
 * PlatformHooks legacy compartido: datos y comandos del cliente vanilla y el estado
 * per-tick (gamma, FOV, sprint forzado). Las subclases proveen jugador, mundo,
 * conexion y fuente.
 */
public abstract class LegacyPlatformHooksBase implements PlatformHooks {

    protected final Minecraft mc = Minecraft.func_71410_x();

    // ---- fuentes de la partida (superficie PER-VERSION) ----
    protected abstract EntityPlayerSP player();
    protected abstract WorldClient world();
    protected abstract NetHandlerPlayClient connection();
    public abstract FontRenderer font();

    @Override
    public boolean isInGame() {
        // Returns false if the world or player is missing, or if mc.field_71462_r holds a value.
        return world() != null && player() != null && mc.field_71462_r == null;
    }

    @Override
    public boolean playerPresent() {
        return player() != null;
    }

    // ---- datos ----
    @Override
    public int getFps() {
        return Minecraft.func_175610_ah();
    }

    @Override
    public int getPing() {
        EntityPlayerSP player = player();
        NetHandlerPlayClient net = connection();
        // Returns 0 when the player, the connection or the player's entry is missing, so those
        // cases cannot be told apart from a real ping of 0.
        if (player == null || net == null) return 0;
        NetworkPlayerInfo info = net.func_175102_a(player.func_110124_au());
        return info == null ? 0 : info.func_178853_c();
    }

    @Override
    public long usedMemoryBytes() {
        Runtime rt = Runtime.getRuntime();
        // Measures the used part of the heap the JVM has currently taken, not of the maximum heap.
        return rt.totalMemory() - rt.freeMemory();
    }

    @Override
    public long maxMemoryBytes() {
        return Runtime.getRuntime().maxMemory();
    }

    @Override
    public double getPlayerX() {
        return player() == null ? 0 : player().field_70165_t;
    }

    @Override
    public double getPlayerY() {
        return player() == null ? 0 : player().field_70163_u;
    }

    @Override
    public double getPlayerZ() {
        return player() == null ? 0 : player().field_70161_v;
    }

    @Override
    public float getYaw() {
        return player() == null ? 0 : player().field_70177_z;
    }

    @Override
    public long getWorldDayTime() {
        // Splits the total world time into 24000-tick days. For example, a time of 50000 gives a
        // time of day of 2000 and day 2.
        return world() == null ? 0 : (world().func_72820_D() % 24000L);
    }

    @Override
    public long getWorldDay() {
        return world() == null ? 0 : (world().func_72820_D() / 24000L);
    }

    @Override
    public boolean isAttackKeyDown() {
        return mc.field_71474_y != null && mc.field_71474_y.field_74312_F.func_151470_d();
    }

    @Override
    public boolean isUseKeyDown() {
        return mc.field_71474_y != null && mc.field_71474_y.field_74313_G.func_151470_d();
    }

    @Override
    public boolean isMovementKeyDown(String key) {
        // Only these exact lowercase names match; any other name, or missing settings, returns
        // false.
        if (mc.field_71474_y == null) return false;
        if ("forward".equals(key))  return mc.field_71474_y.field_74351_w.func_151470_d();
        if ("back".equals(key))     return mc.field_71474_y.field_74368_y.func_151470_d();
        if ("left".equals(key))     return mc.field_71474_y.field_74370_x.func_151470_d();
        if ("right".equals(key))    return mc.field_71474_y.field_74366_z.func_151470_d();
        if ("jump".equals(key))     return mc.field_71474_y.field_74314_A.func_151470_d();
        if ("sneak".equals(key))    return mc.field_71474_y.field_74311_E.func_151470_d();
        if ("sprint".equals(key))   return mc.field_71474_y.field_151444_V.func_151470_d();
        return false;
    }

    // ---- comandos de cliente ----
    @Override
    public void openModuleMenu() {
        mc.func_147108_a(new GuiModuleMenuWrapper(ctxFactory));
    }

    @Override
    public void openHudEditor() {
        mc.func_147108_a(new GuiHudEditorWrapper(ctxFactory));
    }

    @Override
    public void closeScreen() {
        mc.func_147108_a(null);
    }

    // ---- keybinds ----
    @Override
    public KeybindHandle registerKeybind(String translationKey, int defaultGlfwKey, String category) {
        // An unmapped default key becomes LWJGL 0 before it is registered with ClientRegistry.
        KeyBinding b = new KeyBinding(translationKey, LegacyKeyCodes.glfwToLwjgl(defaultGlfwKey), category);
        ClientRegistry.registerKeyBinding(b);
        return new LegacyKeybind(b);
    }

    @Override
    public String translate(String key, String fallback) {
        String v = I18n.func_135052_a(key);
        // I18n.format devuelve la misma key cuando no hay traduccion: se usa el fallback.
        return v.equals(key) ? fallback : v;
    }

    // ---- sprint y lista de jugadores ----
    @Override
    public boolean isSprinting() {
        return player() != null && player().func_70051_ag();
    }

    @Override
    public void setForceSprint(boolean on) {
        // Se aplica en applyPerTickState() mientras se mantenga avanzar.
        this.forceSprint = on;
    }

    @Override
    public List<TabEntry> getTabEntries() {
        List<TabEntry> out = new ArrayList<>();
        NetHandlerPlayClient net = connection();
        // Returns a new list on each call, empty when there is no connection. The third TabEntry
        // argument is always null.
        if (net == null) return out;
        for (NetworkPlayerInfo info : net.func_175106_d()) {
            out.add(new TabEntry(info.func_178845_a().getName(), info.func_178853_c(), null));
        }
        return out;
    }

    // ---- estado per-tick ----
    private boolean forceSprint;
    private Float gammaOverride;
    private Float savedGamma;
    private Float fovOverride;
    private Float savedFov;

    @Override
    public void setGammaOverride(Float value) {
        this.gammaOverride = value;
    }

    @Override
    public void setFovModifierOverride(Float mult) {
        this.fovOverride = mult;
    }

    /** Aplica por tick: override de gamma, multiplicador de FOV y sprint forzado. */
    public void applyPerTickState() {
        if (mc.field_71474_y == null) return;

        // Gamma: guarda el valor original la primera vez y lo restaura al quitar el override.
        if (gammaOverride != null) {
            // The original is captured only while savedGamma is null. Later ticks, or a change to
            // the override value, therefore never save the override as the original.
            if (savedGamma == null) savedGamma = mc.field_71474_y.field_74333_Y;
            mc.field_71474_y.field_74333_Y = gammaOverride;
        } else if (savedGamma != null) {
            mc.field_71474_y.field_74333_Y = savedGamma;
            savedGamma = null;
        }

        // FOV: multiplica el FOV guardado (minimo 1).
        if (fovOverride != null) {
            if (savedFov == null) savedFov = mc.field_71474_y.field_74334_X;
            // Multiplies the saved original rather than the current value so the result doesn't
            // compound from tick to tick. A saved 70 with multiplier 1.5 gives 105 on every tick,
            // and a multiplier of 0 is clamped to 1.
            mc.field_71474_y.field_74334_X = Math.max(1f, savedFov * fovOverride);
        } else if (savedFov != null) {
            mc.field_71474_y.field_74334_X = savedFov;
            savedFov = null;
        }

        // Sprint forzado mientras se mantiene avanzar.
        if (forceSprint && player() != null
                && mc.field_71474_y.field_74351_w.func_151470_d()) {
            // Only ever sets sprinting to true. When forward is released or forceSprint is turned
            // off, this method stops setting it but never clears it.
            player().func_70031_b(true);
        }
    }

    /** Restaura gamma y FOV guardados. */
    public void restoreOverrides() {
        if (mc.field_71474_y == null) return;
        // The override values themselves stay set, so the next applyPerTickState saves the
        // settings again and reapplies the overrides.
        if (savedGamma != null) {
            mc.field_71474_y.field_74333_Y = savedGamma;
            savedGamma = null;
        }
        if (savedFov != null) {
            mc.field_71474_y.field_74334_X = savedFov;
            savedFov = null;
        }
    }

    /** Registra el factory que construye los HudCtx por frame. */
    public void setCtxFactory(LegacyCtxFactory ctxFactory) {
        this.ctxFactory = ctxFactory;
    }

    public LegacyCtxFactory ctxFactory() {
        return ctxFactory;
    }

    /**
     * Stays null until setCtxFactory is called; both screen openers read it.
     */
    private LegacyCtxFactory ctxFactory;
}
