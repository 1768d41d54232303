// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.viewholders.QuickPayCardsViewHolder. A view holder of the checkout screens.
package com.payu.ui.model.adapters.viewholders;

import android.view.View;
import com.payu.base.models.SavedCardOption;

public class QuickPayCardsViewHolder {
    // Card row click body; no-op.
    public static void c(SavedCardOption option, QuickPayCardsViewHolder holder, View view) {
    }
}
