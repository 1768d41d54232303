// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.SavedCardsListAdapter. An adapter of the checkout screens.
package com.payu.ui.model.adapters;

import android.view.View;

public class SavedCardsListAdapter {
    public static class ViewHolder {
        // Card row click body; no-op.
        public static void a(SavedCardsListAdapter adapter, ViewHolder holder, View view) {
        }

        public static void b(SavedCardsListAdapter adapter, int position, ViewHolder holder, View view) {
        }
    }
}
