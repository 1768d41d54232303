package com.norvalia.awesomedialoglibrary.interfaces;

/**
 * Action of an InfoDialog button, run when the button is pressed.
 */
public interface DialogAction {
    void onAction();
}
