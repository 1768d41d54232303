// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.utils.ViewUtils. View helpers of the checkout screens.
package com.payu.ui.model.utils;

import android.view.View;

public class ViewUtils {
    // Click body of a checkout view; no-op.
    public static void a(View view) {
    }
}
