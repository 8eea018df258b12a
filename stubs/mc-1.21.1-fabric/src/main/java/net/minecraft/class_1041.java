// Stand-in for Minecraft 1.21.1's Window: raw pixel size, GUI size at the GUI scale, GLFW handle.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

import stubs.host.Canvas;

public class class_1041 {

    public final Canvas canvas;
    /** The keys GLFW holds down in this window. */
    public final Set<Integer> heldKeys = new HashSet<>();

    public class_1041(Canvas canvas) {
        this.canvas = canvas;
    }

    /** The GLFW window handle. */
    public long method_4490() {
        return 1L;
    }

    public int method_4480() {
        return canvas.width();
    }

    public int method_4507() {
        return canvas.height();
    }

    public int method_4486() {
        return canvas.guiWidth();
    }

    public int method_4502() {
        return canvas.guiHeight();
    }
}
