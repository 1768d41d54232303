// Stand-in for com.cashfree.pg.ui.hidden.persistence.DropPaymentStore (Cashfree payment gateway SDK, not served by Maven Central).
// Holds the drop-in payment being checked out.
package com.cashfree.pg.ui.hidden.persistence;

import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public class DropPaymentStore {
    public static final DropPaymentStore INSTANCE = new DropPaymentStore();
    private CFDropCheckoutPayment payment;

    public CFDropCheckoutPayment getPayment() {
        return payment;
    }
}
