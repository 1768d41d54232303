// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.TopBankAdapter. An adapter of the checkout screens.
package com.payu.ui.model.adapters;

import android.view.View;

public class TopBankAdapter {
    public static class ViewHolder {
        // Bank tile click bodies; no-op.
        public static void a(TopBankAdapter adapter, View view) {
        }

        public static void b(ViewHolder holder, View itemView, View view) {
        }

        public static void c(ViewHolder holder, TopBankAdapter adapter, View view) {
        }
    }
}
