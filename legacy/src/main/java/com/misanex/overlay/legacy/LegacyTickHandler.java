package com.misanex.overlay.legacy;

import com.misanex.overlay.core.OverlayEngine;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Tick de cliente legacy: al final de cada tick aplica el estado per-tick de los hooks
 * (gamma, FOV, sprint forzado) y luego avanza el engine.
 */
public final class LegacyTickHandler {

    private final OverlayEngine engine;
    private final LegacyPlatformHooksBase hooks;

    public LegacyTickHandler(OverlayEngine engine, LegacyPlatformHooksBase hooks) {
        this.engine = engine;
        this.hooks = hooks;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Solo la fase END, asi el trabajo per-tick corre una vez por tick.
        if (event.phase != TickEvent.Phase.END) return;
        hooks.applyPerTickState();
        engine.onClientTick(hooks);
    }
}
