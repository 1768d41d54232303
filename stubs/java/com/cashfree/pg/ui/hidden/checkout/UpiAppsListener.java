// Stand-in for com.cashfree.pg.ui.hidden.checkout.UpiAppsListener (Cashfree payment gateway SDK, not served by Maven Central).
// Listener of the UPI apps dialog (the app calls none of its callbacks).
package com.cashfree.pg.ui.hidden.checkout;

public interface UpiAppsListener {
}
