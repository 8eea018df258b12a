// Stand-in for Minecraft 1.12.2's BufferBuilder (the shared quad buffer).
package net.minecraft.client.renderer;

import stubs.legacy.QuadBuffer;

public class BufferBuilder extends QuadBuffer {
}
