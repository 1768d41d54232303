// Stand-in for com.cashfree.pg.core.api.state.PaymentMode (Cashfree payment gateway SDK, not served by Maven Central).
// The payment modes of the checkout screens.
package com.cashfree.pg.core.api.state;

public enum PaymentMode {
    UPI_INTENT, UPI_COLLECT, NET_BANKING, WALLET, PAY_LATER
}
