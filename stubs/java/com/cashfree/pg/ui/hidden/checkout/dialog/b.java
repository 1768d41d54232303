// Stand-in for com.cashfree.pg.ui.hidden.checkout.dialog.b (Cashfree payment gateway SDK, not served by Maven Central).
// The EMI info bottom sheet: an empty sheet here (no EMI plans without the Cashfree server).
package com.cashfree.pg.ui.hidden.checkout.dialog;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class b extends BottomSheetDialogFragment {
    public final Object emiOptions;
    public final Object orderDetails;
    public final CFTheme theme;
    public final CashfreeNativeCheckoutActivity activity;

    public b(Object emiOptions, Object orderDetails, CFTheme theme, CashfreeNativeCheckoutActivity activity) {
        this.emiOptions = emiOptions;
        this.orderDetails = orderDetails;
        this.theme = theme;
        this.activity = activity;
    }
}
