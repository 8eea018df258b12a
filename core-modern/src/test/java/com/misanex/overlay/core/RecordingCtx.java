/*
 * A HudCtx test double that paints nothing and records each text, rect and round-rect call as a
 * Draw, with its box mapped to screen pixels through the current translate and scale. The
 * translate and scale values are saved and restored as a stack by pushMatrix and popMatrix, so
 * draws made inside a push see that transform and later draws do not. Tests read draws directly or
 * look up text through text and hasText. Outlines, gradients, icons, items and clipping record
 * nothing.
 */
package com.misanex.overlay.core;

import com.misanex.overlay.core.render.HudCtx;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * Test render surface: 427x240, 6 px per character, font 9 high. Records texts and filled
 * (round) rects in screen pixels, with the current translate and scale applied.
 */
public final class RecordingCtx implements HudCtx {

    /** One draw: kind 'T' text, 'R' round rect, 'r' rect; box in screen pixels. */
    public record Draw(char kind, String text, int x, int y, int w, int h, int argb) {}

    public final List<Draw> draws = new ArrayList<>();
    private float tx;
    private float ty;
    private float s = 1;
    private final Deque<float[]> stack = new ArrayDeque<>();

    /**
     * Maps a local box to screen as offset plus local times scale. After scale(2) then
     * translate(10, 5), tx=20 and ty=10, so a two-character text at (3, 0) records x=26, y=10,
     * w=24, h=18.
     */
    private void add(char kind, String text, int x, int y, int w, int h, int argb) {
        draws.add(new Draw(kind, text, Math.round(tx + x * s), Math.round(ty + y * s),
                Math.round(w * s), Math.round(h * s), argb));
    }

    public Draw text(String text) { return text(text, 0); }

    /** The nth text draw equal to {@code text}, counting from 0; fails the test if there is none. */
    public Draw text(String text, int nth) {
        // nth is post-decremented on each match, so nth=1 skips the first equal text and returns
        // the second.
        for (Draw d : draws) if (d.kind == 'T' && d.text.equals(text) && nth-- == 0) return d;
        // fail always throws, and the message lists every recorded text to show what was drawn
        // instead.
        return fail("no text \"" + text + "\" in " + draws.stream().filter(d -> d.kind == 'T').map(Draw::text).toList());
    }

    public boolean hasText(String text) {
        return draws.stream().anyMatch(d -> d.kind == 'T' && d.text.equals(text));
    }

    @Override public void rect(int x, int y, int w, int h, int argb) { add('r', null, x, y, w, h, argb); }
    @Override public void roundRect(int x, int y, int w, int h, int radius, int argb) { add('R', null, x, y, w, h, argb); }
    @Override public void outline(int x, int y, int w, int h, int argb) {}
    @Override public void roundOutline(int x, int y, int w, int h, int radius, int argb) {}
    @Override public void gradientRect(int x, int y, int w, int h, int top, int bottom) {}
    @Override public void text(String t, int x, int y, int argb, boolean shadow) { add('T', t, x, y, textWidth(t), 9, argb); }
    @Override public int textWidth(String t) { return t.length() * 6; }
    @Override public int fontHeight() { return 9; }
    @Override public void icon(String id, int x, int y, int w, int h) {}
    @Override public void item(Object stack, int x, int y) {}
    @Override public void pushMatrix() { stack.push(new float[]{tx, ty, s}); }
    /**
     * Calls must pair with pushMatrix, since popping an empty ArrayDeque throws.
     */
    @Override public void popMatrix() { float[] m = stack.pop(); tx = m[0]; ty = m[1]; s = m[2]; }
    /**
     * The offset is multiplied by the current scale, so a translate issued after scale is read in
     * scaled units, as HudManager issues them.
     */
    @Override public void translate(float x, float y) { tx += x * s; ty += y * s; }
    @Override public void scale(float f) { s *= f; }
    @Override public void enableClip(int x, int y, int w, int h) {}
    @Override public void disableClip() {}
    @Override public int screenWidth() { return 427; }
    @Override public int screenHeight() { return 240; }
    @Override public int mouseX() { return 0; }
    @Override public int mouseY() { return 0; }
    @Override public float partialTick() { return 0; }
}
