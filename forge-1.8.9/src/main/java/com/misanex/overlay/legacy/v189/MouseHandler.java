/*
 * Forwards each Forge mouse event that carries a button index, with its pressed state, to the
 * engine's button handler.
 */
package com.misanex.overlay.legacy.v189;

import com.misanex.overlay.core.OverlayEngine;

import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class MouseHandler {
    private final OverlayEngine engine;

    public MouseHandler(OverlayEngine engine) { this.engine = engine; }

    @SubscribeEvent
    public void onMouse(MouseEvent event) {
        // Negative indices mark events without a button.
        if (event.button < 0) return;
        engine.onMouseButton(event.button, event.buttonstate);
    }
}
