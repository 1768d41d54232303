// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.SavedOptionsListAdapter. An adapter of the checkout screens.
package com.payu.ui.model.adapters;

import android.view.View;

public class SavedOptionsListAdapter {
    public static class ViewHolder {
        // Saved option row click body; no-op.
        public static void a(SavedOptionsListAdapter adapter, ViewHolder holder, View view) {
        }
    }
}
