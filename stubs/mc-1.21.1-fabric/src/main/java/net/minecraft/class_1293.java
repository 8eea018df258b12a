// Stand-in for Minecraft 1.21.1's StatusEffectInstance: an effect, its level and ticks left.
package net.minecraft;

public class class_1293 {

    private final class_6880<class_1291> type;
    private final int amplifier;
    /** Ticks left; the player's tick counts it down. */
    public int duration;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5578() {
        return amplifier;
    }

    public int method_5584() {
        return duration;
    }

    public boolean method_5591() {
        return false;
    }
}
