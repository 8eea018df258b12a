package com.misanex.overlay.core.theme;

/**
 * Theme tokens. Tokens are ARGB ints in {@code 0xAARRGGBB} format.
 */
public final class PurpleTheme {

    private PurpleTheme() {
    }

    // ─── Backgrounds ─────────────────────────────────────────────────
    public static final int BG_APP = 0xFF101013;
    public static final int BG_BASE = 0xFF0C0C0F;
    public static final int CARD = 0xFF17171B;
    public static final int CARD_BORDER = 0xFF222228;
    public static final int BUTTON = 0xFF1C1C21;
    public static final int BUTTON_BORDER = 0xFF2C2C33;
    public static final int BUTTON_HOVER = 0xFF232329;

    // ─── Accent family ───────────────────────────────────────────────
    public static final int ACCENT = 0xFF7C3AED;
    public static final int ACCENT_HOVER = 0xFF9B5DF2;
    /**
     * Alpha 0x38 is 56 of 255, about 22%.
     */
    public static final int ACCENT_TRANSLUCENT = 0x387C3AED; // 22% accent

    // ─── Text ────────────────────────────────────────────────────────
    public static final int TEXT = 0xFFE6E6EA;
    public static final int TEXT_MUTED = 0xFFA1A1AA;
    public static final int TEXT_DISABLED = 0xFF6B6B73;
    public static final int WHITE = 0xFFFFFFFF;

    // ─── Status ──────────────────────────────────────────────────────
    public static final int ERROR = 0xFFFF5370;
    public static final int WARNING = 0xFFF5C211;
    public static final int OK = 0xFF22C55E;

    // ─── Overlay backdrop ────────────────────────────────────────────
    /** Semi-transparent dim behind the module/HUD screens. */
    public static final int SCRIM = 0xB4101013;

    // ─── HUD menu panels ─────────────────────────────────────────────
    /** Menu panel (translucent). */
    public static final int PANEL = 0xEE15151A;
    /** Header / raised surface. */
    public static final int PANEL_RAISED = 0xF20C0C0F;
    /** Module-row surface; hover / selected accent tints. */
    public static final int ROW = 0xCC1C1C21;
    public static final int ROW_HOVER = 0xE0232329;
    /**
     * Alpha 0x2E is 46 of 255, about 18%.
     */
    public static final int ROW_SELECTED = 0x2E7C3AED; // 18% accent

    // ─── HUD cards ───────────────────────────────────────────────────
    /** HUD module card background. */
    public static final int HUD_CARD = 0xB3151519;
    /** HUD card border. */
    public static final int HUD_CARD_BORDER = 0x66222228;

    // ─── Radius tokens (px) ──────────────────────────────────────────
    public static final int RADIUS_SM = 8;
    public static final int RADIUS_MD = 12;
    public static final int RADIUS_LG = 16;
    public static final int RADIUS_CHIP = 13;

    // ─── Fonts ───────────────────────────────────────────────────────
    public static final String FONT_MONOCRAFT = "purpleoverlay:monocraft";

    /** Returns {@code color} with its alpha multiplied by {@code opacity} clamped to {@code [0,1]}. */
    public static int withOpacity(int color, float opacity) {
        float o = opacity < 0f ? 0f : (opacity > 1f ? 1f : opacity);
        // An unsigned shift keeps the alpha byte from sign-extending for alpha values of 0x80 and
        // above.
        int a = (color >>> 24) & 0xFF;
        // This scales the token's own alpha rather than replacing it. SCRIM's 0xB4 (180) at
        // opacity 0.5 becomes 90.
        int na = Math.round(a * o);
        // RGB bits pass through unchanged; only the alpha byte is rebuilt.
        return (na << 24) | (color & 0x00FFFFFF);
    }

    /** Compose an opaque ARGB colour from RGB components. */
    public static int rgb(int r, int g, int b) {
        // Each component is masked to 8 bits, so 256 wraps to 0 instead of spilling into the next
        // channel. Alpha is always 0xFF.
        return 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /** Linear ARGB interpolation. */
    public static int lerp(int fromArgb, int toArgb, float t) {
        float clamped = t < 0f ? 0f : (t > 1f ? 1f : t);
        int a = mix((fromArgb >>> 24) & 0xFF, (toArgb >>> 24) & 0xFF, clamped);
        // A signed shift is fine here because the 0xFF mask drops any sign bits; only alpha needs
        // the unsigned shift.
        int r = mix((fromArgb >> 16) & 0xFF, (toArgb >> 16) & 0xFF, clamped);
        int g = mix((fromArgb >> 8) & 0xFF, (toArgb >> 8) & 0xFF, clamped);
        int b = mix(fromArgb & 0xFF, toArgb & 0xFF, clamped);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int from, int to, float t) {
        // t is already clamped, so the result stays within the two bytes. Mixing 0 to 255 at t=0.5
        // gives 127.5, which rounds to 128.
        return Math.round(from + (to - from) * t) & 0xFF;
    }
}
