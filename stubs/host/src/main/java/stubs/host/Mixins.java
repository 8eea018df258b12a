// Stand-in for the Mixin library's runtime, as a game host applies it: reads the mod's mixin
// config and runs each @Inject handler when a stand-in game method reports that point of it.
package stubs.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {

    private record Handler(Object mixin, Method method) {}

    /** Key: target class name, '#', method name, '@', injection point. */
    private static final Map<String, List<Handler>> HANDLERS = new HashMap<>();

    private Mixins() {}

    /** Forgets every applied mixin; a host calls this when a new game starts. */
    public static void reset() {
        HANDLERS.clear();
    }

    /** Applies the mixins that the config resource lists under "mixins" and "client". */
    public static void apply(String configResource) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream(configResource), StandardCharsets.UTF_8)) {
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
            String pkg = config.get("package").getAsString();
            for (String list : new String[] {"mixins", "client"}) {
                if (!config.has(list)) continue;
                for (JsonElement name : config.getAsJsonArray(list)) {
                    applyClass(loader.loadClass(pkg + "." + name.getAsString()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("mixin config " + configResource + " could not be applied", e);
        }
    }

    private static void applyClass(Class<?> mixinClass) throws ReflectiveOperationException {
        Constructor<?> constructor = mixinClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object mixin = constructor.newInstance();
        for (Method method : mixinClass.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject == null) continue;
            method.setAccessible(true);
            for (Class<?> target : mixinClass.getAnnotation(Mixin.class).value()) {
                for (String spec : inject.method()) {
                    String name = spec.contains("(") ? spec.substring(0, spec.indexOf('(')) : spec;
                    for (At at : inject.at()) {
                        HANDLERS.computeIfAbsent(target.getName() + "#" + name + "@" + at.value(),
                                k -> new ArrayList<>()).add(new Handler(mixin, method));
                    }
                }
            }
        }
    }

    /**
     * Called by a stand-in game method at an injection point ("HEAD" first thing, "TAIL" last),
     * with its own arguments; runs the handlers injected there.
     */
    public static void inject(Object self, String method, String at, Object... args) {
        for (Class<?> c = self.getClass(); c != null; c = c.getSuperclass()) {
            List<Handler> handlers = HANDLERS.get(c.getName() + "#" + method + "@" + at);
            if (handlers == null) continue;
            Object[] withInfo = java.util.Arrays.copyOf(args, args.length + 1);
            withInfo[args.length] = new CallbackInfo();
            for (Handler handler : handlers) {
                try {
                    handler.method().invoke(handler.mixin(), withInfo);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
