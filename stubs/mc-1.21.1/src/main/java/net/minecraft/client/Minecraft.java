// Stand-in for Minecraft 1.21.1's Minecraft: the client, holding the player, level, open screen,
// options and window the scenario feeds.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

import stubs.host.Canvas;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Options options;
    public final Font font;
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final Gui gui = new Gui();
    /** The frame rate the game reports. */
    public int fps;
    private final Window window;

    /** A new game: the key mappings of an earlier one in this JVM are forgotten. */
    public Minecraft(Canvas canvas) {
        instance = this;
        KeyMapping.ALL.clear();
        options = new Options();
        KeyMapping.resetMapping();
        window = new Window(canvas);
        font = new Font(canvas);
    }

    public static Minecraft getInstance() { return instance; }

    public Window getWindow() { return window; }

    public int getFps() { return fps; }

    /** The connection of the player in a world, none without one. */
    public ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    /** Removes the open screen and opens the new one (none for null). */
    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this);
    }
}
