// Stand-in for com.cashfree.pg.ui.hidden.checkout.subview.payment.i (Cashfree payment gateway SDK, not served by Maven Central).
// The card-EMI view of the native checkout: its info link opens the EMI info sheet.
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

public class i {
    // EMI options shown in the info sheet
    public Object f;
    // order details shown in the info sheet
    public Object e_2;
    public CashfreeNativeCheckoutActivity g;
}
