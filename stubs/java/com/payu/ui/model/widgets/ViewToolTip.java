// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.widgets.ViewToolTip. A tooltip of the checkout screens.
package com.payu.ui.model.widgets;

import android.view.View;

public class ViewToolTip {
    public static class Companion {
        public static class TooltipView {
            // Tooltip click body; no-op.
            public static void b(TooltipView tooltip, View view) {
            }
        }
    }
}
