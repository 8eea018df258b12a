// Stand-in for the game's renderer: the window's pixels at its GUI scale. Each draw is painted
// with Java2D and recorded; a frame is written out as a PNG.
package stubs.host;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.imageio.ImageIO;

public final class Canvas {

    /** The game font: every character is 6 GUI pixels wide, a line 9 high. */
    public static final int CHAR_WIDTH = 6;
    public static final int FONT_HEIGHT = 9;

    private int width = 854;
    private int height = 480;
    private int guiScale = 2;

    private BufferedImage image;
    private Graphics2D g;
    /** The pose: uniform scale, then x and y offsets, in GUI pixels. */
    private float[] pose = {1F, 0F, 0F};
    private final Deque<float[]> poses = new ArrayDeque<>();
    private final Deque<Rectangle> clips = new ArrayDeque<>();
    private final List<String> draws = new ArrayList<>();

    public Canvas() {
        begin();
    }

    public void resize(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = Math.max(1, guiScale);
        begin();
    }

    public int width() { return width; }

    public int height() { return height; }

    public int guiScale() { return guiScale; }

    /** The window in GUI pixels, rounded up as the game does. */
    public int guiWidth() { return (width + guiScale - 1) / guiScale; }

    public int guiHeight() { return (height + guiScale - 1) / guiScale; }

    /** Starts a new frame: clears the pixels, the record, the pose and the clip. */
    public void begin() {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
        g.setColor(new Color(0xFF4A6B3A, true));
        g.fillRect(0, 0, width, height);
        draws.clear();
        poses.clear();
        clips.clear();
        pose = new float[] {1F, 0F, 0F};
        applyPose();
    }

    public void push() {
        poses.push(pose.clone());
    }

    public void pop() {
        pose = poses.pop();
        applyPose();
    }

    public void translate(float x, float y) {
        pose[1] += pose[0] * x;
        pose[2] += pose[0] * y;
        applyPose();
    }

    public void scale(float factor) {
        pose[0] *= factor;
        applyPose();
    }

    private void applyPose() {
        g.setTransform(new AffineTransform(guiScale * pose[0], 0, 0, guiScale * pose[0],
                guiScale * pose[1], guiScale * pose[2]));
    }

    /** Fills the box between two corners. */
    public void fill(float x1, float y1, float x2, float y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fill(box(x1, y1, x2, y2));
        draws.add("rect " + at(Math.min(x1, x2), Math.min(y1, y2)) + " " + hex(argb));
    }

    public void gradient(float x1, float y1, float x2, float y2, int topArgb, int bottomArgb) {
        g.setPaint(new GradientPaint(0, y1, new Color(topArgb, true), 0, y2, new Color(bottomArgb, true)));
        g.fill(box(x1, y1, x2, y2));
        draws.add("gradient " + at(Math.min(x1, x2), Math.min(y1, y2)) + " " + hex(topArgb) + " " + hex(bottomArgb));
    }

    private static Rectangle2D box(float x1, float y1, float x2, float y2) {
        return new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Text as the game font draws it: a colour with no alpha bits is opaque. */
    public void text(String text, float x, float y, int argb, boolean shadow) {
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000;
        if (shadow) {
            g.setColor(new Color(((argb & 0xFCFCFC) >> 2) | (argb & 0xFF000000), true));
            glyphs(text, x + 1, y + 1);
        }
        g.setColor(new Color(argb, true));
        glyphs(text, x, y);
        draws.add("text \"" + text + "\" at " + at(x, y));
    }

    private void glyphs(String text, float x, float y) {
        for (int i = 0; i < text.length(); i++) {
            g.drawString(String.valueOf(text.charAt(i)), x + i * CHAR_WIDTH, y + 8);
        }
    }

    public int textWidth(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** An item or sprite: a framed 16x16 (or w x h) box, recorded with its name. */
    public void sprite(String name, float x, float y, float w, float h) {
        g.setColor(new Color(0xFF8B8B8B, true));
        g.fill(new Rectangle2D.Float(x, y, w, h));
        g.setColor(new Color(0xFF373737, true));
        g.setStroke(new BasicStroke(1F));
        g.draw(new Rectangle2D.Float(x + 0.5F, y + 0.5F, w - 1, h - 1));
        draws.add("sprite " + name + " at " + at(x, y));
    }

    /** Clips later draws to a box in GUI pixels, as a scissor does; nested clips intersect. */
    public void clip(int x1, int y1, int x2, int y2) {
        Rectangle r = new Rectangle(x1 * guiScale, y1 * guiScale, (x2 - x1) * guiScale, (y2 - y1) * guiScale);
        if (!clips.isEmpty()) r = r.intersection(clips.peek());
        clips.push(r);
        setClip(r);
    }

    public void unclip() {
        if (!clips.isEmpty()) clips.pop();
        setClip(clips.peek());
    }

    private void setClip(Rectangle deviceRect) {
        AffineTransform t = g.getTransform();
        g.setTransform(new AffineTransform());
        g.setClip(deviceRect);
        g.setTransform(t);
    }

    /** Every draw of this frame, in order: "text \"FPS\" at 3,3", "rect 0,0 #B3151519", ... */
    public List<String> draws() {
        return List.copyOf(draws);
    }

    /** Only the texts of this frame, each "text \"…\" at X,Y". */
    public List<String> texts() {
        return draws.stream().filter(d -> d.startsWith("text ")).toList();
    }

    public void writePng(Path file) {
        try {
            ImageIO.write(image, "png", file.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A point of the current pose, in GUI pixels. */
    private String at(float x, float y) {
        return Math.round(pose[1] + pose[0] * x) + "," + Math.round(pose[2] + pose[0] * y);
    }

    private static String hex(int argb) {
        return String.format("#%08X", argb);
    }
}
