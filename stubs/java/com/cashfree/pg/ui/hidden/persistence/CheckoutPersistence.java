// Stand-in for com.cashfree.pg.ui.hidden.persistence.CheckoutPersistence (Cashfree payment gateway SDK, not served by Maven Central).
// Holds the payment being checked out.
package com.cashfree.pg.ui.hidden.persistence;

import com.cashfree.pg.core.api.base.CFPayment;

public class CheckoutPersistence {
    public static final CheckoutPersistence INSTANCE = new CheckoutPersistence();
    private CFPayment payment;

    public CFPayment getPayment() {
        return payment;
    }
}
