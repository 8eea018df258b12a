// Stand-in for Minecraft 1.20.1's PoseStack: the canvas pose (the GUI only scales uniformly).
package com.mojang.blaze3d.vertex;

import stubs.host.Canvas;

public class PoseStack {
    private final Canvas canvas;

    public PoseStack(Canvas canvas) {
        this.canvas = canvas;
    }

    public void m_85836_() { canvas.push(); }

    public void m_85849_() { canvas.pop(); }

    public void m_252880_(float x, float y, float z) { canvas.translate(x, y); }

    public void m_85841_(float x, float y, float z) { canvas.scale(x); }
}
