// Stand-in for Minecraft 1.21.1's SimpleOption: one option value. A value out of the option's
// range is refused and the option goes back to its default, as the game does.
package net.minecraft;

import java.util.function.Predicate;

public class class_7172<T> {

    private final T defaultValue;
    private final Predicate<T> valid;
    private T value;

    public class_7172(T value, Predicate<T> valid) {
        this.defaultValue = value;
        this.valid = valid;
        this.value = value;
    }

    public T method_41753() {
        return value;
    }

    public void method_41748(T value) {
        this.value = valid.test(value) ? value : defaultValue;
    }
}
