/*
 * Checked exception carrying an optional message; toString puts the text null in front of it, so a
 * null message gives nullnull.
 */
package com.selbetix.ubercms_bc_sdk.utils;

public final class SdkMessageException extends Exception {

    private static final long serialVersionUID = 1L;
    public final String message;

    public SdkMessageException(String paramString) {
        message = paramString;
    }

    @Override
    public String toString() {
        return "null" + message;
    }

}
