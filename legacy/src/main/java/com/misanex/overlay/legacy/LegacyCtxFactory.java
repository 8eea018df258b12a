package com.misanex.overlay.legacy;

import com.misanex.overlay.core.render.HudCtx;

/**
 * Construye el HudCtx con el que las pantallas legacy dibujan cada frame.
 */
public interface LegacyCtxFactory {

    /** Crea un contexto de render para un frame de una pantalla modal. */
    HudCtx create(int mouseX, int mouseY, float partialTicks);
}
