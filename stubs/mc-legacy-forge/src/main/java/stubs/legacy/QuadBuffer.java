// Stand-in for the vertex buffer of Minecraft 1.12.2 (BufferBuilder) and 1.8.9 (WorldRenderer):
// collects coloured vertices, four to a quad, and draws each quad as a top-to-bottom gradient.
package stubs.legacy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class QuadBuffer {

    private record Vertex(float x, float y, int argb) {}

    private final List<Vertex> vertices = new ArrayList<>();
    private float x;
    private float y;
    private int argb;

    /** Starts a new batch; every mode is drawn as quads. */
    public void func_181668_a(int mode, Object format) {
        vertices.clear();
    }

    public QuadBuffer func_181662_b(double x, double y, double z) {
        this.x = (float) x;
        this.y = (float) y;
        return this;
    }

    public QuadBuffer func_181666_a(float red, float green, float blue, float alpha) {
        argb = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8
                | Math.round(blue * 255);
        return this;
    }

    public void func_181675_d() {
        vertices.add(new Vertex(x, y, argb));
    }

    /** Draws the batch: each quad's box, coloured from its top vertex to its bottom one. */
    public void draw() {
        for (int i = 0; i + 4 <= vertices.size(); i += 4) {
            List<Vertex> quad = vertices.subList(i, i + 4);
            Vertex top = quad.get(0);
            Vertex bottom = quad.get(0);
            float minX = top.x();
            float maxX = top.x();
            for (Vertex v : quad) {
                if (v.y() < top.y()) top = v;
                if (v.y() > bottom.y()) bottom = v;
                minX = Math.min(minX, v.x());
                maxX = Math.max(maxX, v.x());
            }
            Minecraft.func_71410_x().canvas.gradient(minX, top.y(), maxX, bottom.y(), top.argb(), bottom.argb());
        }
        vertices.clear();
    }
}
