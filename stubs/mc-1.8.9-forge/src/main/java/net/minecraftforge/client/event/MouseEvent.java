// Stand-in for Forge 11.15's (1.8.9) mouse event: the button (-1 for none) and whether it went
// down.
package net.minecraftforge.client.event;

public class MouseEvent {

    public final int button;
    public final boolean buttonstate;

    public MouseEvent(int button, boolean buttonstate) {
        this.button = button;
        this.buttonstate = buttonstate;
    }
}
