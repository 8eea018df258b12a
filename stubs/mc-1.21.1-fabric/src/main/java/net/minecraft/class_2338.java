// Stand-in for Minecraft 1.21.1's BlockPos: a block's whole coordinates.
package net.minecraft;

public final class class_2338 {

    public final int x;
    public final int y;
    public final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
