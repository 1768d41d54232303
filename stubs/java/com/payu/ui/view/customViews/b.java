// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.view.customViews.b. A custom view of the checkout screens.
package com.payu.ui.view.customViews;

import android.view.View;
import com.payu.ui.model.widgets.RoundedCornerBottomSheet;

public class b {
    public static class a {
        // Click body; no-op.
        public static void a(RoundedCornerBottomSheet sheet, View view) {
        }
    }
}
