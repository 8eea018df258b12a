// Stand-in for Minecraft 1.21.1's Window: the canvas's size in raw pixels and in GUI pixels, and
// the keys held down on it.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import stubs.host.Canvas;

public final class Window {
    public final Canvas canvas;
    public final Set<Integer> keysDown = new HashSet<>();

    public Window(Canvas canvas) {
        this.canvas = canvas;
    }

    /** The window handle GLFW calls take. */
    public long getWindow() { return 1L; }

    public int getScreenWidth() { return canvas.width(); }

    public int getScreenHeight() { return canvas.height(); }

    public int getGuiScaledWidth() { return canvas.guiWidth(); }

    public int getGuiScaledHeight() { return canvas.guiHeight(); }
}
