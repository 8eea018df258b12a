// Stand-in for Minecraft 1.12.2's and 1.8.9's client: the window, the open screen, the settings,
// the player, the world and the connection, as plain state the stand-in host sets.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import stubs.host.Canvas;

public class Minecraft {

    private static Minecraft instance;
    /** Frames drawn in the last second. */
    public static int debugFps;

    /** The window's pixels, which the stand-in renderer draws on. */
    public final Canvas canvas = new Canvas();
    /** Window size in pixels. */
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public GuiScreen field_71462_r;
    public final GameSettings field_71474_y = new GameSettings();
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public final FontRenderer field_71466_p = new FontRenderer();
    /** Null outside a world. */
    public NetHandlerPlayClient connection;
    private final TextureManager textureManager = new TextureManager();
    private final RenderItem renderItem = new RenderItem();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() { return instance; }

    public static int func_175610_ah() { return debugFps; }

    public NetHandlerPlayClient func_147114_u() { return connection; }

    public TextureManager func_110434_K() { return textureManager; }

    public RenderItem func_175599_af() { return renderItem; }

    /** Opens a screen at the scaled window size, or none for null; the old one is told it closed. */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution sr = new ScaledResolution(this);
            screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }
}
