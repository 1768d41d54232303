package com.selbetix.ubercms_bc_sdk.utils;

/**
 * A reply that could not be parsed: the message to show and a detail.
 */
public class DisplayMessageException extends Exception {

    private static final long serialVersionUID = 1L;
    public final String displayMessage;
    public final String detailMessage;

    public DisplayMessageException(String displayMessage, String detailMessage) {
        super(displayMessage);
        this.displayMessage = displayMessage;
        this.detailMessage = detailMessage;
    }
}
