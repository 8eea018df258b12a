// Stand-in for Minecraft 1.21.1's ClientPlayNetworkHandler: the tab list it keeps.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class class_634 {

    public final List<class_640> entries = new ArrayList<>();

    public class_640 method_2871(UUID id) {
        return entries.stream().filter(e -> e.method_2966().getId().equals(id)).findFirst().orElse(null);
    }

    public Collection<class_640> method_2880() {
        return entries;
    }
}
