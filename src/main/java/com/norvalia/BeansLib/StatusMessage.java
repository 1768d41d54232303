/*
 * Message text with a count, defaulting to empty and zero.
 */
package com.norvalia.BeansLib;

public final class StatusMessage {
    public String message = "";
    public int count = 0;
}
