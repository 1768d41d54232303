// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.viewholders.QuickPayBNPLViewHolder. A view holder of the checkout screens.
package com.payu.ui.model.adapters.viewholders;

import android.view.View;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentOption;

public class QuickPayBNPLViewHolder {
    // Row click bodies; no-op.
    public static void a(QuickPayBNPLViewHolder holder, PaymentMode mode, View view) {
    }

    public static void b(PaymentOption option, QuickPayBNPLViewHolder holder, View view) {
    }
}
