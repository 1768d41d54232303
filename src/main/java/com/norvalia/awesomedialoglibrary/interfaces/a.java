package com.norvalia.awesomedialoglibrary.interfaces;

/**
 * Positive-button action of the app's info dialog (awesomedialoglibrary.c).
 */
public interface a extends DialogActionListener {
    void l();

    /** The info dialog's button runs the same action. */
    @Override
    default void onClick() {
        l();
    }
}
