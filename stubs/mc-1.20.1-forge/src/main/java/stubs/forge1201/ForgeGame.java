// Stand-in for Minecraft 1.20.1 on Forge 47 starting a client and running it: applies the mixin
// configs the MixinConfigs attribute of each manifest names, constructs the @Mod class of each mod
// id its mods.toml names with its mod bus in FMLJavaModLoadingContext, posts key-mapping then
// overlay registration; each tick posts ClientTickEvent START and END on the game bus; each frame
// draws the overlays then the open screen; input goes to the open screen, else to the key mappings.
package stubs.forge1201;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import stubs.host.Canvas;
import stubs.host.Mixins;
import stubs.host.ModClasses;
import stubs.host.Scenario;

public final class ForgeGame implements Scenario.Game {
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]*)\"");
    private static final String[] ARMOR = {"minecraft:iron_boots", "minecraft:iron_leggings",
            "minecraft:iron_chestplate", "minecraft:iron_helmet"};

    private final Canvas canvas = new Canvas();
    public final Minecraft mc;
    /** In the world while the scenario has a player; kept, with its tab list, while it has none. */
    public final LocalPlayer player = new LocalPlayer(UUID.nameUUIDFromBytes("player".getBytes(StandardCharsets.UTF_8)));
    private final ClientLevel level = new ClientLevel();
    private final ClientPacketListener connection = new ClientPacketListener();
    private final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    private final ForgeGui gui = new ForgeGui();

    /** The game in the working directory. */
    public ForgeGame() {
        this(Path.of("").toAbsolutePath());
    }

    public ForgeGame(Path gameDir) {
        Scenario.markShutdownHooks();
        Mixins.reset();
        FMLPaths.loadAbsolutePaths(gameDir);
        MinecraftForge.EVENT_BUS = new IEventBus();
        mc = new Minecraft(canvas);
        // Forge gives each mod its own mod bus; here every mod's FMLJavaModLoadingContext wraps
        // this one shared bus.
        IEventBus modBus = new IEventBus();
        try {
            for (URL url : resources("META-INF/MANIFEST.MF")) {
                try (InputStream in = url.openStream()) {
                    String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (configs == null) continue;
                    for (String config : configs.split(",")) Mixins.apply(config.strip());
                }
            }
            for (URL toml : resources(MODS_TOML)) {
                for (String line : read(toml).lines().toList()) {
                    Matcher id = MOD_ID.matcher(line);
                    if (!id.find()) continue;
                    Class<?> mod = ModClasses.find(toml, MODS_TOML, c -> c.isAnnotationPresent(Mod.class)
                            && c.getAnnotation(Mod.class).value().equals(id.group(1)));
                    new FMLJavaModLoadingContext(modBus);
                    mod.getConstructor().newInstance();
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("the mods could not be started", e);
        }
        modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
        modBus.post(new RegisterGuiOverlaysEvent(overlays));
    }

    private static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }

    private static List<URL> resources(String name) throws IOException {
        return Collections.list(loader().getResources(name));
    }

    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- The scenario ----

    @Override
    public void screen(int width, int height, int guiScale) {
        canvas.resize(width, height, guiScale);
    }

    @Override
    public void player(double x, double y, double z, float yaw) {
        player.x = x;
        player.y = y;
        player.z = z;
        player.yRot = yaw;
        mc.f_91074_ = player;
        mc.f_91073_ = level;
        mc.connection = connection;
    }

    @Override
    public void noPlayer() {
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        mc.connection = null;
    }

    @Override
    public void world(long dayTime, String biome, int blockLight) {
        level.dayTime = dayTime;
        level.biome = new Holder<>(new ResourceKey<>(new ResourceLocation(biome)));
        level.blockLight = blockLight;
    }

    @Override
    public void fps(int fps) {
        mc.fps = fps;
    }

    /** The first row is the local player's. */
    @Override
    public void tab(String name, int ping) {
        Map<UUID, PlayerInfo> rows = connection.players;
        UUID id = rows.isEmpty() ? player.m_20148_() : UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        rows.put(id, new PlayerInfo(new GameProfile(id, name), ping));
    }

    @Override
    public void armor(int slot, int max, int damage) {
        if (slot < 0 || slot >= ARMOR.length) throw new IllegalArgumentException("armor slot is 0..3");
        player.m_150109_().f_35975_.set(slot, new ItemStack(ARMOR[slot], max, damage, 1));
    }

    @Override
    public void effect(String name, int amplifier, int ticks, boolean harmful) {
        MobEffect effect = new MobEffect(harmful ? MobEffectCategory.HARMFUL : MobEffectCategory.BENEFICIAL,
                "effect.minecraft." + name);
        player.effects.put(name, new MobEffectInstance(effect, ticks, amplifier, false));
    }

    /** GLFW holds the key; a press over an open screen goes to it, else the key's mapping follows. */
    @Override
    public void key(int code, boolean down) {
        Window w = mc.m_91268_();
        if (down) w.keysDown.add(code);
        else w.keysDown.remove(code);
        // The scan code and modifiers are always 0 here; the game passes what GLFW reports.
        if (mc.f_91080_ != null && down) mc.f_91080_.m_7933_(code, 0, 0);
        else KeyMapping.set(InputConstants.Type.KEYSYM.m_84895_(code), down);
    }

    @Override
    public void type(String text) {
        for (char c : text.toCharArray()) {
            if (mc.f_91080_ != null) mc.f_91080_.m_5534_(c, 0);
        }
    }

    /** GUI pixels to the window's raw pixels, as the cursor reports them. */
    @Override
    public void move(double x, double y) {
        Window w = mc.m_91268_();
        mc.f_91067_.onMove(w.m_85439_(), x * w.m_85443_() / w.m_85445_(), y * w.m_85444_() / w.m_85446_());
    }

    @Override
    public void mouse(int button, boolean down) {
        // Modifier bits are always 0 here, even with Shift or Control held, where GLFW reports
        // them.
        mc.f_91067_.m_91530_(mc.m_91268_().m_85439_(), button, down ? 1 : 0, 0);
    }

    @Override
    public void scroll(double amount) {
        mc.f_91067_.onScroll(mc.m_91268_().m_85439_(), 0, amount);
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // Nothing runs between START and END here; the game runs its client tick between them.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Override
    public Canvas frame() {
        canvas.begin();
        Window w = mc.m_91268_();
        GuiGraphics graphics = new GuiGraphics(canvas);
        // The partial tick is always 0 here; the game passes the fraction of a tick since the last
        // one.
        for (IGuiOverlay overlay : overlays.values()) overlay.render(gui, graphics, 0F, w.m_85445_(), w.m_85446_());
        if (mc.f_91080_ != null) {
            mc.f_91080_.m_88315_(graphics, (int) (mc.f_91067_.m_91589_() * w.m_85445_() / w.m_85443_()),
                    (int) (mc.f_91067_.m_91594_() * w.m_85446_() / w.m_85444_()), 0F);
        }
        return canvas;
    }

    @Override
    public String options() {
        return "gamma " + mc.f_91066_.m_231927_().m_231551_() + " fov " + mc.f_91066_.m_231837_().m_231551_()
                + " sprinting " + player.m_20142_();
    }

    @Override
    public void quit() {
        Scenario.runShutdownHooks();
    }
}
