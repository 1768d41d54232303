// Stand-in for com.cashfree.pg.ui.hidden.seamless.adapter.d (Cashfree payment gateway SDK, not served by Maven Central).
// The UPI apps adapter of the seamless checkout; f is the listener its rows report to.
package com.cashfree.pg.ui.hidden.seamless.adapter;

public class d {
    public Object f;
}
