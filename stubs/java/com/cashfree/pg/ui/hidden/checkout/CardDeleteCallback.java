// Stand-in for com.cashfree.pg.ui.hidden.checkout.CardDeleteCallback (Cashfree payment gateway SDK, not served by Maven Central).
// Result of deleting a saved card.
package com.cashfree.pg.ui.hidden.checkout;

public class CardDeleteCallback {
    public final Object activity;
    public final String instrumentId;

    public CardDeleteCallback(Object activity, String instrumentId) {
        this.activity = activity;
        this.instrumentId = instrumentId;
    }
}
