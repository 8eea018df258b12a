// Stand-in for Forge 47's RegisterGuiOverlaysEvent: the HUD overlays the game draws each frame, in
// order, by id.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class RegisterGuiOverlaysEvent {
    private final Map<String, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(Map<String, IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    /** Drawn after every overlay registered before it. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        overlays.put(id, overlay);
    }
}
