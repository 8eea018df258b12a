// Stand-in for the Minecraft 1.12.2 / 1.8.9 client running Forge: FML finds the @Mod class named by
// the mod's mcmod.info and starts it (preInit, then init); the scenario commands then play as the
// game's loop and input would, on the game dir's config folder.
package stubs.legacy;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import stubs.host.Canvas;
import stubs.host.ModClasses;
import stubs.host.Scenario;

/**
 * Runs one game session for a scenario. The constructor first clears the event bus, key bindings
 * and held keys, so no listener or binding from an earlier session stays. It then builds the
 * client, puts the cursor at the top left and starts the mod, firing preInit before init. After
 * that, each Scenario.Game call either changes the client's fields or feeds input through
 * Keyboard, Mouse and KeyBinding; mouse events go to the Forge bus before an open screen handles
 * them. frame posts the overlay event and then draws any open screen onto the shared canvas, with
 * the cursor scaled from window pixels to GUI units and its y axis flipped.
 */
public final class LegacyGame implements Scenario.Game {

    /** The local player's id; the first tab-list row is this player. */
    private static final UUID SELF = new UUID(0L, 1L);
    private static final String[] ARMOR = {"boots", "leggings", "chestplate", "helmet"};

    private final Minecraft mc;

    public LegacyGame() {
        this(Path.of("").toAbsolutePath());
    }

    public LegacyGame(Path gameDir) {
        Scenario.markShutdownHooks();
        MinecraftForge.EVENT_BUS.reset();
        KeyBinding.reset();
        Keyboard.reset();
        mc = new Minecraft();
        // The cursor starts at the window's top left corner.
        Mouse.event(-1, false, 0, mc.field_71440_d - 1, 0);
        startMod(gameDir.resolve("config").toFile());
    }

    private static void startMod(File configDir) {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            URL info = loader.getResource("mcmod.info");
            String modid;
            try (Reader r = new InputStreamReader(info.openStream(), StandardCharsets.UTF_8)) {
                modid = JsonParser.parseReader(r).getAsJsonArray().get(0).getAsJsonObject().get("modid").getAsString();
            }
            // The @Mod class is looked for beside the mcmod.info that names it.
            Object mod = ModClasses.find(info, "mcmod.info", c -> c.isAnnotationPresent(Mod.class)
                    && c.getAnnotation(Mod.class).modid().equals(modid)).getConstructor().newInstance();
            fire(mod, new FMLPreInitializationEvent(configDir));
            fire(mod, new FMLInitializationEvent());
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("the mod could not be started", e);
        }
    }

    private static void fire(Object mod, Object event) throws ReflectiveOperationException {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                m.invoke(mod, event);
            }
        }
    }

    private EntityPlayerSP player() {
        if (mc.field_71439_g == null) throw new IllegalArgumentException("no player");
        return mc.field_71439_g;
    }

    private NetHandlerPlayClient connection() {
        if (mc.connection == null) mc.connection = new NetHandlerPlayClient();
        return mc.connection;
    }

    @Override
    public void screen(int width, int height, int guiScale) {
        mc.canvas.resize(width, height, guiScale);
        mc.field_71443_c = width;
        mc.field_71440_d = height;
        mc.field_71474_y.field_74335_Z = guiScale;
        if (mc.field_71462_r != null) {
            ScaledResolution sr = new ScaledResolution(mc);
            mc.field_71462_r.func_146280_a(mc, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    @Override
    public void player(double x, double y, double z, float yaw) {
        if (mc.field_71439_g == null) mc.field_71439_g = new EntityPlayerSP(SELF);
        if (mc.field_71441_e == null) mc.field_71441_e = new WorldClient(0, "", 0);
        connection();
        mc.field_71439_g.field_70165_t = x;
        mc.field_71439_g.field_70163_u = y;
        mc.field_71439_g.field_70161_v = z;
        mc.field_71439_g.field_70177_z = yaw;
    }

    @Override
    public void noPlayer() {
        mc.field_71439_g = null;
        mc.field_71441_e = null;
        mc.connection = null;
    }

    @Override
    public void world(long dayTime, String biome, int blockLight) {
        mc.field_71441_e = new WorldClient(dayTime, biome, blockLight);
    }

    @Override
    public void fps(int fps) {
        Minecraft.debugFps = fps;
    }

    @Override
    public void tab(String name, int ping) {
        UUID id = connection().func_175106_d().isEmpty() ? SELF : UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        connection().add(new NetworkPlayerInfo(new GameProfile(id, name), ping));
    }

    @Override
    public void armor(int slot, int max, int damage) {
        if (slot < 0 || slot >= ARMOR.length) throw new IllegalArgumentException("armor slot 0..3");
        player().field_71071_by.field_70460_b[slot] = new ItemStack(ARMOR[slot], max, damage);
    }

    @Override
    public void effect(String name, int amplifier, int ticks, boolean harmful) {
        player().func_70651_bq().add(new PotionEffect(new Potion(name, harmful), ticks, amplifier));
    }

    @Override
    public void key(int code, boolean down) {
        if (code <= 0 || code > 255) throw new IllegalArgumentException("key code 1..255");
        Keyboard.event(code, '\0', down);
        GuiScreen screen = mc.field_71462_r;
        // Bindings follow keys outside screens; a release always lets go.
        if (screen == null || !down) KeyBinding.setState(code, down);
        if (screen != null) keyboardInput(screen);
    }

    @Override
    public void type(String text) {
        for (char c : text.toCharArray()) {
            Keyboard.event(0, c, true);
            if (mc.field_71462_r != null) keyboardInput(mc.field_71462_r);
        }
    }

    private static void keyboardInput(GuiScreen screen) {
        try {
            screen.func_146282_l();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void move(double x, double y) {
        int scale = new ScaledResolution(mc).func_78325_e();
        mouseEvent(-1, false, (int) (x * scale), mc.field_71440_d - (int) (y * scale) - 1, 0);
    }

    @Override
    public void mouse(int button, boolean down) {
        if (button < 0) throw new IllegalArgumentException("mouse button 0 or more");
        if (mc.field_71462_r == null || !down) KeyBinding.setState(button - 100, down);
        mouseEvent(button, down, Mouse.getX(), Mouse.getY(), 0);
    }

    @Override
    public void scroll(double amount) {
        mouseEvent(-1, false, Mouse.getX(), Mouse.getY(), (int) Math.round(amount * 120));
    }

    /** Forge sees each mouse event first, then the open screen handles it. */
    private void mouseEvent(int button, boolean down, int rawX, int rawY, int dWheel) {
        Mouse.event(button, down, rawX, rawY, dWheel);
        MinecraftForge.EVENT_BUS.post(new MouseEvent(button, down));
        if (mc.field_71462_r == null) return;
        try {
            mc.field_71462_r.func_146274_d();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // The player's own update: sprinting stops once forward is let go.
        if (mc.field_71439_g != null && !mc.field_71474_y.field_74351_w.func_151470_d()) {
            mc.field_71439_g.func_70031_b(false);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Override
    public Canvas frame() {
        mc.canvas.begin();
        ScaledResolution sr = new ScaledResolution(mc);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.ALL, sr, 0F));
        GuiScreen screen = mc.field_71462_r;
        if (screen != null) {
            int mx = Mouse.getX() * sr.func_78326_a() / mc.field_71443_c;
            int my = sr.func_78328_b() - Mouse.getY() * sr.func_78328_b() / mc.field_71440_d - 1;
            screen.func_73863_a(mx, my, 0F);
        }
        return mc.canvas;
    }

    @Override
    public String options() {
        GameSettings o = mc.field_71474_y;
        boolean sprinting = mc.field_71439_g != null && mc.field_71439_g.func_70051_ag();
        return "gamma " + o.field_74333_Y + " fov " + o.field_74334_X + " sprinting " + sprinting;
    }

    @Override
    public void quit() {
        Scenario.runShutdownHooks();
    }
}
