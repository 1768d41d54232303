// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.view.customViews.a. A custom view of the checkout screens.
package com.payu.ui.view.customViews;

import android.view.View;
import com.payu.ui.model.widgets.RoundedCornerBottomSheet;

public class a {
    public static class a_2 {
        // Click bodies; no-op.
        public static void a(a_2 target, View view) {
        }

        public static void a(View.OnClickListener listener, a_2 target, View view) {
        }

        public static void a(a_2 target, View itemView, View view) {
        }

        public static void a(RoundedCornerBottomSheet sheet, a_2 target, View view) {
        }
    }
}
