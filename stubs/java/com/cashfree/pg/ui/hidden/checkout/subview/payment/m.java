// Stand-in for com.cashfree.pg.ui.hidden.checkout.subview.payment.m (Cashfree payment gateway SDK, not served by Maven Central).
// A net-banking bank row: the pay button of the bank search dialog carries the chosen one as its tag.
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

public class m {
    // bank code
    public final String a;
    // logo URL
    public final String b;
    // bank name
    public final String c;

    public m(String code, String imageUrl, String name) {
        this.a = code;
        this.b = imageUrl;
        this.c = name;
    }
}
