// Stand-in for Fabric API's event: the callbacks registered on it, in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {

    private final List<T> callbacks = new ArrayList<>();

    public void register(T callback) {
        callbacks.add(callback);
    }

    /** The host walks these when the game reaches the event; a new game clears them. */
    public List<T> callbacks() {
        return callbacks;
    }
}
