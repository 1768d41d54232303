// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.HorizontalAdapter. An adapter of the checkout screens.
package com.payu.ui.model.adapters;

import com.google.android.material.chip.ChipGroup;

public class HorizontalAdapter {
    public static class HorizontalViewHolder {
        // Chip selection body; no-op.
        public static void a(HorizontalAdapter adapter, ChipGroup group, int checkedId) {
        }
    }
}
