// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.viewholders.SearchViewHolder. A view holder of the checkout screens.
package com.payu.ui.model.adapters.viewholders;

import android.view.View;

public class SearchViewHolder {
    // Search field focus body; no-op.
    public static void b(SearchViewHolder holder, View view, boolean hasFocus) {
    }
}
