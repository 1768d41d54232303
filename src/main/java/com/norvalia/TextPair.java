package com.norvalia;

/**
 * Holds two strings.
 */
public final class TextPair {
    /**
     * Both fields are public and mutable, and they stay null until something assigns them.
     */
    public String first;
    public String second;
}
