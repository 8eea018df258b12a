// Stand-in for Minecraft 1.21.1's OptionInstance: one option's value. A value out of the option's
// range is refused and the option goes back to its initial value, as the game does.
package net.minecraft.client;

import java.util.function.Predicate;

public class OptionInstance<T> {
    private final T initialValue;
    private final Predicate<T> valid;
    private T value;

    public OptionInstance(T value, Predicate<T> valid) {
        this.initialValue = value;
        this.valid = valid;
        this.value = value;
    }

    public T get() { return value; }

    public void set(T value) { this.value = valid.test(value) ? value : initialValue; }
}
