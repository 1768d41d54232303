// Stand-in for com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiPaymentRequest (Cashfree payment gateway SDK, not served by Maven Central).
// A UPI choice (app or VPA): the pay button of a UPI view or dialog carries it as its tag.
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import com.cashfree.pg.core.api.state.PaymentMode;

public class UpiPaymentRequest {
    public final PaymentMode mode;
    // app id or VPA
    public final String id;
    // base64 icon, may be null
    public final String iconData;
    public final String name;

    public UpiPaymentRequest(PaymentMode mode, String id, String iconData, String name) {
        this.mode = mode;
        this.id = id;
        this.iconData = iconData;
        this.name = name;
    }
}
