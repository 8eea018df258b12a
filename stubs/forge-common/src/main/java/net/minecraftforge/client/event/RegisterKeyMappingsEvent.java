// Stand-in for Forge 47 and 52's RegisterKeyMappingsEvent: adds a mod's key mappings to the options.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;

public class RegisterKeyMappingsEvent {
    private final Options options;

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    public void register(KeyMapping key) {
        options.keyMappings.add(key);
    }
}
