// Stand-in for Minecraft 1.21.1's ClientPlayerEntity: position, yaw, armor, effects, sprinting.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class class_746 {

    private final UUID uuid;
    public double x;
    public double y;
    public double z;
    public float yaw;
    private boolean sprinting;
    private final class_1661 inventory = new class_1661();
    /**
     * A list, where the game maps effects by kind, so here two of one kind coexist unless the
     * caller drops the old one.
     */
    public final List<class_1293> effects = new ArrayList<>();

    public class_746(UUID uuid) {
        this.uuid = uuid;
    }

    /** The player's part of a tick: effects run down, and sprinting stops once forward is let go. */
    public void tick(boolean forward) {
        effects.removeIf(effect -> --effect.duration <= 0);
        if (!forward) sprinting = false;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public Collection<class_1293> method_6026() {
        return effects;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }
}
