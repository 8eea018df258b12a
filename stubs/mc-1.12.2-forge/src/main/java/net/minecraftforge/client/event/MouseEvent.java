// Stand-in for Forge 14.23's (1.12.2) mouse event: the button (-1 for none) and whether it went
// down.
package net.minecraftforge.client.event;

public class MouseEvent {

    private final int button;
    private final boolean buttonstate;

    public MouseEvent(int button, boolean buttonstate) {
        this.button = button;
        this.buttonstate = buttonstate;
    }

    public int getButton() { return button; }

    public boolean isButtonstate() { return buttonstate; }
}
