package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.widget.Button;

/**
 * Reply model of the fingerprint-agent call (ServerRequestTask), plus two small view helpers.
 */
public class ServiceResponse extends SerializableBase {

    /**
     * Throws IllegalArgumentException for a negative value.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static void setupPayButton(Button payButton, Object orderDetails, Object theme) {
        ViewThemeUtils.applyPayButtonTheme(payButton, orderDetails, theme);
    }
}
