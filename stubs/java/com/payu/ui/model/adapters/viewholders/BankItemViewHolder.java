// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.viewholders.BankItemViewHolder. A view holder of the checkout screens.
package com.payu.ui.model.adapters.viewholders;

import android.view.View;

public class BankItemViewHolder {
    // Bank row click body; no-op.
    public static void a(BankItemViewHolder holder, View view) {
    }
}
