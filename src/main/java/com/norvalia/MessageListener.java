package com.norvalia;

/**
 * Receives the message of a failed location request.
 */
public interface MessageListener {
    void onMessage(String message);
}
