// Stand-in for Minecraft 1.8.9's WorldRenderer (the shared quad buffer).
package net.minecraft.client.renderer;

import stubs.legacy.QuadBuffer;

public class WorldRenderer extends QuadBuffer {
}
