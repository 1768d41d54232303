// Stand-in for com.cashfree.pg.ui.hidden.checkout.dialog.CheckoutItem (Cashfree payment gateway SDK, not served by Maven Central).
// Marker of a selectable row in the quick-checkout list.
package com.cashfree.pg.ui.hidden.checkout.dialog;

public interface CheckoutItem {
}
