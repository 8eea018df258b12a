// Stand-in for Minecraft 1.21.1 running under Fabric: the loader starts the mod, and each scenario
// command is played as the game plays it (tick events, the HUD then the open screen per frame,
// input to the open screen or to the key bindings).
package stubs.fabric;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4081;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import stubs.host.Canvas;
import stubs.host.Scenario;

public final class FabricGame implements Scenario.Game {

    private static final String[] ARMOR = {"iron_boots", "iron_leggings", "iron_chestplate", "iron_helmet"};

    private final class_310 client;
    private final class_1041 window;
    private final class_9779 tickCounter = new class_9779();

    public FabricGame() {
        this(Path.of(""));
    }

    public FabricGame(Path gameDir) {
        Scenario.markShutdownHooks();
        // Callback lists are static; clearing them stops a mod started by an earlier game in this
        // JVM from still getting ticks and HUD frames.
        ClientTickEvents.END_CLIENT_TICK.callbacks().clear();
        HudRenderCallback.EVENT.callbacks().clear();
        FabricLoader loader = new FabricLoader(gameDir);
        client = new class_310(new Canvas());
        window = client.method_22683();
        loader.runClientEntrypoints();
    }

    @Override
    public void screen(int width, int height, int guiScale) {
        window.canvas.resize(width, height, guiScale);
    }

    @Override
    public void player(double x, double y, double z, float yaw) {
        if (client.field_1687 == null) client.field_1687 = new class_638();
        if (client.networkHandler == null) client.networkHandler = new class_634();
        if (client.field_1724 == null) client.field_1724 = new class_746(client.session);
        class_746 player = client.field_1724;
        player.x = x;
        player.y = y;
        player.z = z;
        player.yaw = yaw;
    }

    @Override
    public void noPlayer() {
        client.field_1724 = null;
        client.field_1687 = null;
        client.networkHandler = null;
    }

    @Override
    public void world(long dayTime, String biome, int blockLight) {
        if (client.field_1687 == null) client.field_1687 = new class_638();
        client.field_1687.timeOfDay = dayTime;
        client.field_1687.biome = biome;
        client.field_1687.blockLight = blockLight;
    }

    @Override
    public void fps(int fps) {
        client.fps = fps;
    }

    @Override
    public void tab(String name, int ping) {
        if (client.networkHandler == null) client.networkHandler = new class_634();
        // The first row takes the session UUID the player is built with, so it is the player's own
        // row; later rows get one derived from the name.
        UUID id = client.networkHandler.entries.isEmpty() ? client.session : UUID.nameUUIDFromBytes(name.getBytes());
        client.networkHandler.entries.add(new class_640(new GameProfile(id, name), ping));
    }

    @Override
    public void armor(int slot, int max, int damage) {
        // Slots run from 0 for boots to 3 for the helmet, the game's order for armor slots.
        if (slot < 0 || slot >= ARMOR.length) throw new IllegalArgumentException("no armor slot " + slot);
        player().method_31548().field_7548.set(slot, new class_1799(ARMOR[slot], max, damage, 1));
    }

    @Override
    public void effect(String name, int amplifier, int ticks, boolean harmful) {
        class_1291 effect = new class_1291(harmful ? class_4081.field_18272 : class_4081.field_18271, "effect.minecraft." + name);
        // One effect per kind, as the game keeps them: an earlier effect whose method_5567 matches
        // is dropped first.
        player().effects.removeIf(e -> e.method_5579().comp_349().method_5567().equals(effect.method_5567()));
        player().effects.add(new class_1293(new class_6880<>(new class_5321<>(class_2960.method_60654(name)), effect), ticks, amplifier));
    }

    private class_746 player() {
        if (client.field_1724 == null) throw new IllegalArgumentException("no player");
        return client.field_1724;
    }

    /** The game's keyboard: GLFW holds the key; the open screen takes presses, else the bindings do. */
    @Override
    public void key(int code, boolean down) {
        if (down) window.heldKeys.add(code);
        else window.heldKeys.remove(code);
        class_437 screen = client.field_1755;
        if (screen == null) class_304.setKeyPressed(class_3675.class_307.field_1668.method_1447(code), down);
        else if (down) screen.method_25404(code, 0, 0);
    }

    @Override
    public void type(String text) {
        for (char c : text.toCharArray()) {
            if (client.field_1755 != null) client.field_1755.method_25400(c, 0);
        }
    }

    @Override
    public void move(double x, double y) {
        // Scenario coordinates are GUI pixels and the mouse takes raw ones, so at GUI scale 2 a
        // move to 10 reaches it as 20.
        client.field_1729.onCursorPos(x * window.canvas.guiScale(), y * window.canvas.guiScale());
    }

    @Override
    public void mouse(int button, boolean down) {
        client.field_1729.method_1601(window.method_4490(), button, down ? 1 : 0, 0);
    }

    @Override
    public void scroll(double amount) {
        client.field_1729.onScroll(amount);
    }

    @Override
    public void tick() {
        if (client.field_1724 != null) client.field_1724.tick(client.field_1690.field_1894.method_1434());
        ClientTickEvents.END_CLIENT_TICK.callbacks().forEach(callback -> callback.onEndTick(client));
    }

    @Override
    public Canvas frame() {
        Canvas canvas = window.canvas;
        canvas.begin();
        class_332 context = new class_332(canvas);
        if (client.field_1687 != null) {
            HudRenderCallback.EVENT.callbacks().forEach(callback -> callback.onHudRender(context, tickCounter));
        }
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, (int) client.field_1729.guiX(), (int) client.field_1729.guiY(),
                    tickCounter.method_60637(false));
        }
        return canvas;
    }

    @Override
    public String options() {
        return "gamma " + client.field_1690.method_42473().method_41753() + " fov " + client.field_1690.method_41808().method_41753()
                + " sprinting " + (client.field_1724 != null && client.field_1724.method_5624());
    }

    @Override
    public void quit() {
        Scenario.runShutdownHooks();
    }
}
