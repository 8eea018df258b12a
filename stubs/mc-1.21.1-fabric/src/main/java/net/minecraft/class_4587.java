// Stand-in for Minecraft 1.21.1's MatrixStack: the pose of the canvas it draws on.
package net.minecraft;

import stubs.host.Canvas;

public class class_4587 {

    private final Canvas canvas;

    public class_4587(Canvas canvas) {
        this.canvas = canvas;
    }

    public void method_22903() {
        canvas.push();
    }

    public void method_22909() {
        canvas.pop();
    }

    public void method_46416(float x, float y, float z) {
        canvas.translate(x, y);
    }

    /** GUI drawing scales x and y alike. */
    public void method_22905(float x, float y, float z) {
        canvas.scale(x);
    }
}
