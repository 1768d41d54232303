// Stand-in for com.cashfree.pg.ui.hidden.checkout.subview.payment.n (Cashfree payment gateway SDK, not served by Maven Central).
// The phone-number entry of the wallet / pay-later views: q and r the number inputs, p and r their
// layouts (which one depends on the view), n the pay button.
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.view.View;

public class n {
    public View n;
    public View p;
    public View q;
    public View r;
}
