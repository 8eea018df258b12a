package com.misanex.overlay.core.input;

/**
 * Platform-neutral view of a key binding; the render layer supplies the implementation.
 */
public interface KeybindHandle {

    boolean isDown();

    boolean consumeClick();

    /**
     * Key codes are plain ints, and this interface gives them no meaning.
     */
    int boundKey();

    void setBoundKey(int key);

    String translationKey();
}
