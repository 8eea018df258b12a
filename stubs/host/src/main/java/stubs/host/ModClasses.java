// Stand-in for the part of a mod loader that finds a mod's main class: it looks among the classes
// of the folder or jar that holds the mod's metadata file.
package stubs.host;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class ModClasses {

    private ModClasses() {}

    /** The class that passes isMod among those beside the metadata resource of that name. */
    public static Class<?> find(URL metadata, String name, Predicate<Class<?>> isMod)
            throws IOException, ClassNotFoundException {
        List<String> files = new ArrayList<>();
        if (metadata.getProtocol().equals("jar")) {
            ((JarURLConnection) metadata.openConnection()).getJarFile().stream().forEach(e -> files.add(e.getName()));
        } else {
            Path root;
            try {
                root = Paths.get(metadata.toURI());
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            for (String part : name.split("/")) root = root.getParent();
            Path base = root;
            try (Stream<Path> walk = Files.walk(base)) {
                walk.forEach(p -> files.add(base.relativize(p).toString().replace('\\', '/')));
            }
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (String file : files) {
            if (!file.endsWith(".class") || file.endsWith("module-info.class")) continue;
            Class<?> c = Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, loader);
            if (isMod.test(c)) return c;
        }
        throw new ClassNotFoundException("no mod class beside " + metadata);
    }
}
