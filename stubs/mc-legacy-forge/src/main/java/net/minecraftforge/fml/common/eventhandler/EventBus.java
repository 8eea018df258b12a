// Stand-in for the Forge 14.23 (1.12.2) and 11.15 (1.8.9) event bus: each @SubscribeEvent method
// of a registered object gets the posted events of its parameter's type.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private record Listener(Object target, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1) {
                listeners.add(new Listener(target, m));
            }
        }
    }

    public void post(Object event) {
        for (Listener l : List.copyOf(listeners)) {
            if (!l.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                l.method().invoke(l.target(), event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The host's part: a new game starts with no listeners. */
    public void reset() {
        listeners.clear();
    }
}
