package com.norvalia.awesomedialoglibrary.interfaces;

/**
 * Positive-button action of the app's info dialog (awesomedialoglibrary.c).
 */
public interface a {
    void l();
}
