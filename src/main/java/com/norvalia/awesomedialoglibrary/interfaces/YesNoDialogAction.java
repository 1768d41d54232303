package com.norvalia.awesomedialoglibrary.interfaces;

/**
 * Positive-button action of the app's info dialog (awesomedialoglibrary.YesNoDialog).
 */
public interface YesNoDialogAction extends DialogActionListener {
    void l();

    /** The info dialog's button runs the same action. */
    @Override
    default void onClick() {
        l();
    }
}
