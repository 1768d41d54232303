package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.widget.Button;

/**
 * The checkout dialogs' pay button: its label. The colours are set by the dialogs themselves.
 */
public class ViewThemeUtils {

    public static void applyPayButtonTheme(Button payButton, Object orderDetails, Object theme) {
        payButton.setText("Pay");
    }
}
