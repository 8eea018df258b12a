// Stand-in for Minecraft 1.21.1's DrawContext: each draw goes onto the shared canvas.
package net.minecraft;

import stubs.host.Canvas;

public class class_332 {

    private final Canvas canvas;
    private final class_4587 matrices;

    public class_332(Canvas canvas) {
        this.canvas = canvas;
        this.matrices = new class_4587(canvas);
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        canvas.fill(x1, y1, x2, y2, color);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        canvas.gradient(x1, y1, x2, y2, colorTop, colorBottom);
    }

    /**
     * The font is ignored; Minecraft draws with the given font.
     */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        canvas.text(text, x, y, color, shadow);
    }

    /**
     * u, v and the texture size are ignored; Minecraft draws only that region of the texture.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        canvas.sprite(texture.toString(), x, y, width, height);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) canvas.sprite(stack.item, x, y, 16, 16);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        canvas.clip(x1, y1, x2, y2);
    }

    public void method_44380() {
        canvas.unclip();
    }
}
