// Stand-in for com.cashfree.pg.ui.hidden.checkout.QuickCheckoutOption (Cashfree payment gateway SDK, not served by Maven Central).
// A saved quick-checkout option.
package com.cashfree.pg.ui.hidden.checkout;

import com.cashfree.pg.core.api.state.PaymentMode;

public class QuickCheckoutOption {
    public PaymentMode paymentMode;
    public String name;
    public String code;
    public String phoneNo;
    public String id;
    public String iconUrl;
    // Base64 icon of a UPI app
    public String iconData;
}
