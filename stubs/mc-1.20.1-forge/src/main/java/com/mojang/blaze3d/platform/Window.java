// Stand-in for Minecraft 1.20.1's Window: the raw pixel size and the GUI size at the GUI scale of
// the canvas, its handle, and the keys GLFW holds down in it.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

import stubs.host.Canvas;

public final class Window {
    private final Canvas canvas;
    /** GLFW key codes held down, as the host reports them. */
    public final Set<Integer> keysDown = new HashSet<>();

    public Window(Canvas canvas) {
        this.canvas = canvas;
    }

    /** The GLFW window handle. */
    public long m_85439_() { return 1L; }

    public int m_85443_() { return canvas.width(); }

    public int m_85444_() { return canvas.height(); }

    public int m_85445_() { return canvas.guiWidth(); }

    public int m_85446_() { return canvas.guiHeight(); }
}
