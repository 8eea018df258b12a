// Stand-in for Minecraft 1.21.1's GameOptions: the key bindings the mod reads, gamma and FOV.
package net.minecraft;

/**
 * Nothing is loaded, so these defaults stay; Minecraft reads saved bindings, gamma and FOV from
 * options.txt when it builds its options.
 */
public class class_315 {

    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
    public final class_304 field_1894 = keysym("key.forward", 87);
    public final class_304 field_1881 = keysym("key.back", 83);
    public final class_304 field_1913 = keysym("key.left", 65);
    public final class_304 field_1849 = keysym("key.right", 68);
    public final class_304 field_1903 = keysym("key.jump", 32);
    public final class_304 field_1832 = keysym("key.sneak", 340);
    public final class_304 field_1867 = keysym("key.sprint", 341);

    private final class_7172<Double> gamma = new class_7172<>(0.5, g -> g >= 0 && g <= 1);
    private final class_7172<Integer> fov = new class_7172<>(70, f -> f >= 30 && f <= 110);

    private static class_304 keysym(String id, int code) {
        return new class_304(id, class_3675.class_307.field_1668, code, "key.categories.movement");
    }

    public class_7172<Double> method_42473() {
        return gamma;
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }
}
