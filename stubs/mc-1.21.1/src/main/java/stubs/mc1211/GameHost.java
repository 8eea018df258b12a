// Stand-in for Minecraft 1.21.1's client loop, as both 1.21.1 loaders run it: holds the game state
// the scenario feeds, routes input to the open screen, draws the HUD then the screen each frame.
// Each loader's host finds and starts the mod and posts its own events.
package stubs.mc1211;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;

import stubs.host.Canvas;
import stubs.host.Mixins;
import stubs.host.Scenario;

public abstract class GameHost implements Scenario.Game {
    private static final String[] ARMOR = {"iron_boots", "iron_leggings", "iron_chestplate", "iron_helmet"};

    public final Minecraft mc;
    /** In the world while the scenario has a player; kept (with its tab list) while it has none. */
    public final LocalPlayer player = new LocalPlayer(new ClientPacketListener(),
            UUID.nameUUIDFromBytes("player".getBytes(StandardCharsets.UTF_8)));
    private final ClientLevel level = new ClientLevel();
    private final Canvas canvas = new Canvas();

    protected GameHost() {
        Scenario.markShutdownHooks();
        Mixins.reset();
        mc = new Minecraft(canvas);
    }

    // ---- Finding the mod ----

    protected static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }

    /** Each copy of a resource on the class path, with its lines. */
    protected static Map<URL, List<String>> resources(String name) throws IOException {
        Map<URL, List<String>> found = new LinkedHashMap<>();
        for (URL url : Collections.list(loader().getResources(name))) {
            try (InputStream in = url.openStream()) {
                found.put(url, new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().toList());
            }
        }
        return found;
    }

    /** The values of a key in each [[table]] of a mods.toml, quotes dropped. */
    protected static List<String> values(List<String> toml, String table, String key) {
        List<String> out = new ArrayList<>();
        String current = "";
        for (String line : toml) {
            String l = line.strip();
            int eq = l.indexOf('=');
            if (l.startsWith("[")) current = l;
            else if (current.equals("[[" + table + "]]") && eq > 0 && l.substring(0, eq).strip().equals(key)) {
                out.add(l.substring(eq + 1).strip().replaceAll("^\"|\"$", ""));
            }
        }
        return out;
    }

    // ---- The scenario ----

    @Override
    public void screen(int width, int height, int guiScale) {
        canvas.resize(width, height, guiScale);
    }

    @Override
    public void player(double x, double y, double z, float yaw) {
        player.setPos(x, y, z);
        player.setYRot(yaw);
        mc.player = player;
        mc.level = level;
    }

    @Override
    public void noPlayer() {
        mc.player = null;
        mc.level = null;
    }

    @Override
    public void world(long dayTime, String biome, int blockLight) {
        level.dayTime = dayTime;
        level.biome = new Holder<>(new Biome(), new ResourceKey<>(ResourceLocation.parse(biome)));
        level.blockLight = blockLight;
    }

    @Override
    public void fps(int fps) {
        mc.fps = fps;
    }

    /** The first row is the local player's. */
    @Override
    public void tab(String name, int ping) {
        Map<UUID, PlayerInfo> rows = player.connection.playerInfoMap;
        UUID id = rows.isEmpty() ? player.getUUID() : UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        rows.put(id, new PlayerInfo(new GameProfile(id, name), ping));
    }

    @Override
    public void armor(int slot, int max, int damage) {
        if (slot < 0 || slot >= ARMOR.length) throw new IllegalArgumentException("armor slot is 0..3");
        player.getInventory().armor.set(slot, new ItemStack(ARMOR[slot], max, damage, 1));
    }

    @Override
    public void effect(String name, int amplifier, int ticks, boolean harmful) {
        MobEffect effect = new MobEffect(harmful ? MobEffectCategory.HARMFUL : MobEffectCategory.BENEFICIAL,
                "effect.minecraft." + name);
        player.activeEffects.put(name, new MobEffectInstance(new Holder<>(effect, null), ticks, amplifier, false));
    }

    /** Down over an open screen goes to it; otherwise the key's mapping follows. */
    @Override
    public void key(int code, boolean down) {
        Window w = mc.getWindow();
        if (down) w.keysDown.add(code);
        else w.keysDown.remove(code);
        // A key release never reaches the screen's keyReleased here, as it does in Minecraft.
        if (mc.screen != null && down) mc.screen.keyPressed(code, 0, 0);
        else KeyMapping.set(InputConstants.Type.KEYSYM.getOrCreate(code), down);
    }

    @Override
    public void type(String text) {
        for (char c : text.toCharArray()) {
            if (mc.screen != null) mc.screen.charTyped(c, 0);
        }
    }

    /** GUI pixels to the window's raw pixels, as the cursor reports them. */
    @Override
    public void move(double x, double y) {
        Window w = mc.getWindow();
        mc.mouseHandler.onMove(w.getWindow(), x * w.getScreenWidth() / w.getGuiScaledWidth(),
                y * w.getScreenHeight() / w.getGuiScaledHeight());
    }

    @Override
    public void mouse(int button, boolean down) {
        mc.mouseHandler.onPress(mc.getWindow().getWindow(), button, down ? 1 : 0, 0);
    }

    @Override
    public void scroll(double amount) {
        mc.mouseHandler.onScroll(mc.getWindow().getWindow(), 0, amount);
    }

    @Override
    public Canvas frame() {
        canvas.begin();
        GuiGraphics graphics = new GuiGraphics(mc);
        // The HUD and screen get a zero delta tracker and partial tick here, where Minecraft
        // passes the frame's own timing.
        mc.gui.render(graphics, DeltaTracker.ZERO);
        if (mc.screen != null) {
            Window w = mc.getWindow();
            mc.screen.render(graphics, (int) (mc.mouseHandler.xpos() * w.getGuiScaledWidth() / w.getScreenWidth()),
                    (int) (mc.mouseHandler.ypos() * w.getGuiScaledHeight() / w.getScreenHeight()), 0F);
        }
        return canvas;
    }

    @Override
    public String options() {
        return "gamma " + mc.options.gamma().get() + " fov " + mc.options.fov().get()
                + " sprinting " + player.isSprinting();
    }

    @Override
    public void quit() {
        Scenario.runShutdownHooks();
    }
}
