package com.misanex.overlay.core.module;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Registered modules by id, kept in registration order. */
public final class ModuleRegistry {

    private final Map<String, Module> modules = new LinkedHashMap<>();

    /** Records the module's constructor anchor as its default before it is listed. */
    public void register(Module module) {
        module.captureDefaults();
        modules.put(module.id(), module);
    }

    public List<Module> all() { return new ArrayList<>(modules.values()); }

    /** Null when no module has this id. */
    public Module get(String id) { return modules.get(id); }

    public List<Module> byCategory(ModuleCategory category) {
        List<Module> out = new ArrayList<>();
        for (Module module : modules.values()) {
            if (module.category() == category) out.add(module);
        }
        return out;
    }

    public int size() { return modules.size(); }
}
