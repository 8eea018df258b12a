/*
 * Maps a yaw in degrees to one of eight compass labels and, for the four straight directions only,
 * an axis label.
 */
package com.misanex.overlay.core.compute;

/** Yaw -> cardinal / axis labels. */
public final class DirectionModel {

    private DirectionModel() {}

    private static final String[] NAMES = {"S", "SW", "W", "NW", "N", "NE", "E", "SE"};
    private static final String[] AXIS = {"+Z", "", "-X", "", "-Z", "", "+X", ""};

    public static String cardinal(float yaw) {
        return NAMES[octant(yaw)];
    }

    public static String axis(float yaw) {
        return AXIS[octant(yaw)];
    }

    public static float normalize(float yaw) {
        float y = yaw % 360f;
        // The % operator keeps the sign, so -90 gives -90 and then 270.
        if (y < 0) y += 360f;
        return y;
    }

    private static int octant(float yaw) {
        // Rounding to the nearest 45° step can give 8, and & 7 wraps it to 0. For example, 350
        // gives 7.78, rounds to 8, and yields "S".
        return Math.round(normalize(yaw) / 45f) & 7;
    }
}
