package com.selbetix.ubercms_bc_sdk.utils;

/**
 * A CMS REST call that could not reach the server or got no usable reply: the message to show and a detail.
 */
public class SdkConnectionException extends Exception {

    private static final long serialVersionUID = 1L;
    public final String displayMessage;
    public final String detailMessage;

    public SdkConnectionException(String displayMessage, String detailMessage) {
        super(displayMessage);
        this.displayMessage = displayMessage;
        this.detailMessage = detailMessage;
    }
}
