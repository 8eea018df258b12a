package com.misanex.overlay.core.ui;

/**
 * What a UiView needs from its screen: navigation (between menu/editor) and key-name resolution.
 */
public interface ViewHost {
    /**
     * The editor calls this when the menu or editor key is pressed.
     */
    void closeScreen();

    void openMenu();

    void openEditor();

    String keyName(int chordKey);
}
