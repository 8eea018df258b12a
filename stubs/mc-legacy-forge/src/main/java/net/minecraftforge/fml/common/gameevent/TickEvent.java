// Stand-in for FML's tick events (Forge 14.23 / 11.15): the client tick, at its start and end.
package net.minecraftforge.fml.common.gameevent;

public class TickEvent {

    public enum Phase { START, END }

    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {

        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
