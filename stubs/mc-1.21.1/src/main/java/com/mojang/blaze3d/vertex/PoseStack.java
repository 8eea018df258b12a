// Stand-in for Minecraft 1.21.1's PoseStack: the canvas's pose (2D, uniform scale).
package com.mojang.blaze3d.vertex;

import stubs.host.Canvas;

public class PoseStack {
    private final Canvas canvas;

    public PoseStack(Canvas canvas) {
        this.canvas = canvas;
    }

    public void pushPose() { canvas.push(); }

    public void popPose() { canvas.pop(); }

    public void translate(float x, float y, float z) { canvas.translate(x, y); }

    public void scale(float x, float y, float z) { canvas.scale(x); }
}
