// Stand-in for Forge 47 and 52's TickEvent: each client tick is posted at its START and its END.
package net.minecraftforge.event;

public abstract class TickEvent {
    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        START, END
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
