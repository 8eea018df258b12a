// Stand-in for Minecraft 1.12.2's and 1.8.9's ScaledResolution: the window in GUI pixels at the
// GUI scale of the settings.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {

    private final int factor;
    private final int width;
    private final int height;

    public ScaledResolution(Minecraft mc) {
        factor = Math.max(1, mc.field_71474_y.field_74335_Z);
        width = (mc.field_71443_c + factor - 1) / factor;
        height = (mc.field_71440_d + factor - 1) / factor;
    }

    public int func_78326_a() { return width; }

    public int func_78328_b() { return height; }

    public int func_78325_e() { return factor; }
}
