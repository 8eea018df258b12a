// Stand-in for Minecraft 1.21.1's Identifier: namespace and path, "minecraft" when none is given.
package net.minecraft;

public final class class_2960 {

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * No character check here; Minecraft throws on an invalid namespace or path.
     */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
