// Stand-in for Minecraft 1.21.1's client (MinecraftClient): the one window, its input handlers,
// options, font, the world and player while one is joined, and the open screen.
package net.minecraft;

import java.util.UUID;

import stubs.host.Canvas;

public class class_310 {

    private static class_310 instance;

    public final class_327 field_1772;
    public final class_312 field_1729 = new class_312(this);
    public final class_315 field_1690 = new class_315();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;

    private final class_1041 window;
    /** The frame rate the game reports; the scenario sets it. */
    public int fps;
    /** The connection while a world is joined: the tab list rows. */
    public class_634 networkHandler;
    /** The signed-in player's id: the local player and its own tab row carry it. */
    public final UUID session = UUID.randomUUID();

    public class_310(Canvas canvas) {
        this.window = new class_1041(canvas);
        this.field_1772 = new class_327(canvas);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public int method_47599() {
        return fps;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** Opens a screen (null closes it); key bindings let go as a screen takes the input. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22787 = this;
            class_304.releaseAll();
        }
    }
}
