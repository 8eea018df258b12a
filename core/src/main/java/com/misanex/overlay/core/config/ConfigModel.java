package com.misanex.overlay.core.config;

import java.util.LinkedHashMap;
import java.util.Map;

/** Root persisted config. Gson-serialised straight to JSON. */
public final class ConfigModel {
    /**
     * Gson keeps this initial value when the field is absent, so such older files are migrated.
     */
    public int schemaVersion = 1;
    public boolean masterEnabled = true;
    /** Menu scale; 0 by default. */
    public float menuScale = 0f;
    public Map<String, ModuleState> modules = new LinkedHashMap<>();
}
