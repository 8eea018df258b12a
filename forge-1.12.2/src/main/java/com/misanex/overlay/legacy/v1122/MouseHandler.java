/*
 * Passes each mouse button press or release from Forge to the engine; events with a negative
 * button index, such as moves or wheel scrolls, are dropped first.
 */
package com.misanex.overlay.legacy.v1122;

import com.misanex.overlay.core.OverlayEngine;

import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class MouseHandler {

    private final OverlayEngine engine;

    public MouseHandler(OverlayEngine engine) {
        this.engine = engine;
    }

    @SubscribeEvent
    public void onMouse(MouseEvent event) {
        if (event.getButton() < 0) return;
        engine.onMouseButton(event.getButton(), event.isButtonstate());
    }
}
