// Stand-in for Forge 47's IEventBus (a class here): lambda listeners and the @SubscribeEvent methods
// of registered objects, each run for the events of its own type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    /** A listener and its event type; null for a lambda, whose own parameter cast decides. */
    private record Listener(Class<?> type, Consumer<Object> action) {}

    private final List<Listener> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, (Consumer<Object>) listener));
    }

    /** Adds the object's public @SubscribeEvent methods, each for its parameter's event type. */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers())
                    || method.getParameterCount() != 1) continue;
            listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(target, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    public void post(Object event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type() != null) {
                if (listener.type().isInstance(event)) listener.action().accept(event);
                continue;
            }
            try {
                listener.action().accept(event);
            } catch (ClassCastException e) {
                // Thrown at the lambda's own entry (its frame is hidden, so post is the top one),
                // the listener takes another event type; thrown deeper, it is the listener's own.
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length == 0 || !trace[0].getClassName().equals(IEventBus.class.getName())) throw e;
            }
        }
    }
}
