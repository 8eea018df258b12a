// Stand-in for a player at the game: reads the scenario commands listed in README.md, one a line, and
// plays them on a stand-in game host.
package stubs.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

public final class Scenario {

    /** A stand-in game with the mod started in it; each method is one scenario command. */
    public interface Game {
        void screen(int width, int height, int guiScale);

        /** The local player in a world; null for none. */
        void player(double x, double y, double z, float yaw);

        void noPlayer();

        void world(long dayTime, String biome, int blockLight);

        void fps(int fps);

        void tab(String name, int ping);

        void armor(int slot, int max, int damage);

        void effect(String name, int amplifier, int ticks, boolean harmful);

        void key(int code, boolean down);

        void type(String text);

        /** Cursor in GUI pixels. */
        void move(double x, double y);

        void mouse(int button, boolean down);

        void scroll(double amount);

        void tick();

        /** Draws one frame (HUD, then the open screen) onto the canvas and returns it. */
        Canvas frame();

        /** "gamma G fov F sprinting B" as the game holds them. */
        String options();

        /** Ends the game; the mod's shutdown hooks run. */
        void quit();
    }

    private Scenario() {}

    /** Plays stdin on the game host found on the class path, in the working directory. */
    public static void main(String[] args) throws IOException {
        Game game = ServiceLoader.load(Game.class).findFirst()
                .orElseThrow(() -> new IllegalStateException("no stand-in game on the class path"));
        play(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), game, System.out, Path.of("."));
    }

    /** Plays every line; PNGs are written into dir. */
    public static void play(BufferedReader in, Game game, PrintStream out, Path dir) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String command = line.contains("#") ? line.substring(0, line.indexOf('#')) : line;
            if (command.isBlank()) continue;
            try {
                run(command.strip(), game, out, dir);
            } catch (IllegalArgumentException e) {
                out.println("error: " + e.getMessage() + ": " + line.strip());
            }
        }
    }

    /** Plays a scenario given as text and returns what it printed; tests start here. */
    public static String play(Game game, Path dir, String scenario) {
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        try {
            play(new BufferedReader(new java.io.StringReader(scenario)), game, new PrintStream(printed, true, StandardCharsets.UTF_8), dir);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Plays one command; throws IllegalArgumentException for an unknown one or a bad number. */
    public static void run(String command, Game game, PrintStream out, Path dir) {
        String[] a = command.split("\\s+");
        switch (a[0]) {
            case "screen" -> game.screen(integer(a, 1), integer(a, 2), integer(a, 3));
            case "player" -> game.player(number(a, 1), number(a, 2), number(a, 3), (float) number(a, 4));
            case "noplayer" -> game.noPlayer();
            case "world" -> game.world(integer(a, 1), word(a, 2), integer(a, 3));
            case "fps" -> game.fps(integer(a, 1));
            case "tab" -> game.tab(word(a, 1), integer(a, 2));
            case "armor" -> game.armor(integer(a, 1), integer(a, 2), integer(a, 3));
            case "effect" -> game.effect(word(a, 1), integer(a, 2), integer(a, 3), choice(a, 4, "harmful", "beneficial"));
            case "key" -> game.key(integer(a, 1), choice(a, 2, "down", "up"));
            case "type" -> game.type(command.length() > 5 ? command.substring(5) : "");
            case "move" -> game.move(number(a, 1), number(a, 2));
            case "mouse" -> game.mouse(integer(a, 1), choice(a, 2, "down", "up"));
            case "scroll" -> game.scroll(number(a, 1));
            case "tick" -> {
                int n = a.length > 1 ? integer(a, 1) : 1;
                for (int i = 0; i < n; i++) game.tick();
            }
            case "frame" -> {
                Canvas canvas = game.frame();
                canvas.writePng(dir.resolve(word(a, 1) + ".png"));
                canvas.texts().forEach(out::println);
            }
            case "options" -> out.println(game.options());
            case "quit" -> game.quit();
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static String word(String[] a, int i) {
        if (i >= a.length) throw new IllegalArgumentException("missing argument");
        return a[i];
    }

    private static double number(String[] a, int i) {
        try {
            return Double.parseDouble(word(a, i));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number");
        }
    }

    private static int integer(String[] a, int i) {
        try {
            return Integer.parseInt(word(a, i));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number");
        }
    }

    private static boolean choice(String[] a, int i, String yes, String no) {
        String w = word(a, i);
        if (!w.equals(yes) && !w.equals(no)) throw new IllegalArgumentException("expected " + yes + " or " + no);
        return w.equals(yes);
    }

    // ---- Exit: the mod's shutdown hooks run without ending this JVM ----

    private static final Set<Thread> HOOKS_BEFORE = new HashSet<>();

    /** A host calls this as its game starts: hooks registered after it are the game's. */
    public static void markShutdownHooks() {
        HOOKS_BEFORE.clear();
        HOOKS_BEFORE.addAll(shutdownHooks().keySet());
    }

    /** Runs and removes the hooks registered since the mark, as the JVM would at exit. */
    public static void runShutdownHooks() {
        for (Thread hook : Set.copyOf(shutdownHooks().keySet())) {
            if (HOOKS_BEFORE.contains(hook)) continue;
            Runtime.getRuntime().removeShutdownHook(hook);
            hook.start();
            try {
                hook.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Needs --add-opens java.base/java.lang=ALL-UNNAMED, as ./run and the tests give. */
    @SuppressWarnings("unchecked")
    private static Map<Thread, Thread> shutdownHooks() {
        try {
            Field hooks = Class.forName("java.lang.ApplicationShutdownHooks").getDeclaredField("hooks");
            hooks.setAccessible(true);
            synchronized (Class.forName("java.lang.ApplicationShutdownHooks")) {
                return Map.copyOf((Map<Thread, Thread>) hooks.get(null));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("shutdown hooks unreadable", e);
        }
    }
}
