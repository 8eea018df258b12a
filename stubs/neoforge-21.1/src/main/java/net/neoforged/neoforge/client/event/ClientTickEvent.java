// Stand-in for NeoForge 21.1's ClientTickEvent: Post is posted at the end of each client tick.
package net.neoforged.neoforge.client.event;

public abstract class ClientTickEvent {
    public static class Post extends ClientTickEvent {}
}
