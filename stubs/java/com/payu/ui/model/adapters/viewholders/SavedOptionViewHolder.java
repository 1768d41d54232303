// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.viewholders.SavedOptionViewHolder. A view holder of the checkout screens.
package com.payu.ui.model.adapters.viewholders;

import android.view.View;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentOption;

public class SavedOptionViewHolder {
    // Saved option row click bodies; no-op.
    public static void a(PaymentOption option, SavedOptionViewHolder holder, View view) {
    }

    public static void b(SavedOptionViewHolder holder, PaymentMode mode, View view) {
    }
}
