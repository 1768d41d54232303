package com.norvalia.location;

/**
 * Called back when the user asks to go back or refresh (a back-press callback hands on to it).
 */
public interface RefreshListener {
    void requestRefresh();
}
