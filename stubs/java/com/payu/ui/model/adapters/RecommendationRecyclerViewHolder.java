// Stand-in for a PayU SDK class that in.payu:payu-checkout-pro:1.8.0 and its served sub-artifacts lack (not served at the version the app was built with):
// com.payu.ui.model.adapters.RecommendationRecyclerViewHolder. A view holder of the checkout screens.
package com.payu.ui.model.adapters;

import android.view.View;
import com.payu.base.models.PaymentMode;

public class RecommendationRecyclerViewHolder {
    public static class NonVerifiedPaymentOptionViewHolder {
        // Row click body; no-op.
        public static void a(NonVerifiedPaymentOptionViewHolder holder, PaymentMode mode, View view) {
        }
    }

    public static class VerifiedPaymentOptionViewHolder {
        // Row click body; no-op.
        public static void a(VerifiedPaymentOptionViewHolder holder, PaymentMode mode, View view) {
        }
    }
}
