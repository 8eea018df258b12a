// Stand-in for Minecraft 1.20.1's Minecraft: the client with its window, mouse, font, options,
// world, player, connection and open screen, as plain state the host feeds.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

import stubs.host.Canvas;

public class Minecraft {
    private static Minecraft instance;

    public final Font f_91062_;
    public final MouseHandler f_91067_;
    public final Options f_91066_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    /** Set while connected to a world. */
    public ClientPacketListener connection;
    public int fps;
    private final Window window;

    /** A new game: its key mappings start afresh. */
    public Minecraft(Canvas canvas) {
        instance = this;
        KeyMapping.reset();
        window = new Window(canvas);
        f_91062_ = new Font(canvas);
        f_91067_ = new MouseHandler(this);
        f_91066_ = new Options();
    }

    public static Minecraft m_91087_() { return instance; }

    public Window m_91268_() { return window; }

    public int m_260875_() { return fps; }

    public ClientPacketListener m_91403_() { return connection; }

    /** Opens the screen in place of the open one; null closes it. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.f_96541_ = this;
    }
}
