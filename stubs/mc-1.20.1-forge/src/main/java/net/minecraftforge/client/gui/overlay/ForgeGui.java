// Stand-in for Forge 47's ForgeGui: the in-game HUD the overlays are drawn by (no member is read).
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
