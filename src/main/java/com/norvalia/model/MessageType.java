package com.norvalia.model;

/**
 * Direction of a chat message.
 */
public enum MessageType {
    SENT
}
