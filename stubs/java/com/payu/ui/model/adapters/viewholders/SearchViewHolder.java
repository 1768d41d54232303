// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.viewholders.SearchViewHolder. A view holder of the checkout screens.
package com.payu.ui.model.adapters.viewholders;

import android.view.View;

import kotlin.jvm.functions.Function0;

public class SearchViewHolder {
    // Search field focus body; no-op.
    public static void b(SearchViewHolder holder, View view, boolean hasFocus) {
    }

    // Row click bodies; no-op.
    public static void a(SearchViewHolder holder, View view) {
    }

    public static void c(SearchViewHolder holder, Function0<?> onClick, View view) {
    }
}
