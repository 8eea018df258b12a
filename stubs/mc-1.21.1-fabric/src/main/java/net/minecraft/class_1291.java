// Stand-in for Minecraft 1.21.1's StatusEffect: its category and translation key.
package net.minecraft;

public class class_1291 {

    private final class_4081 category;
    private final String translationKey;

    public class_1291(class_4081 category, String translationKey) {
        this.category = category;
        this.translationKey = translationKey;
    }

    public String method_5567() {
        return translationKey;
    }

    public class_4081 method_18792() {
        return category;
    }
}
