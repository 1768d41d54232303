// Stand-in for com.cashfree.pg.core.api.persistence.CFPersistence (Cashfree payment gateway SDK, not served by Maven Central).
// Keeps the payment the user last chose, in memory.
package com.cashfree.pg.core.api.persistence;

import com.cashfree.pg.core.api.ui.PaymentInitiationData;

public class CFPersistence {
    private static final CFPersistence instance = new CFPersistence();
    private PaymentInitiationData paymentInitiationData;

    public static CFPersistence getInstance() {
        return instance;
    }

    public void setPaymentInitiationData(PaymentInitiationData data) {
        this.paymentInitiationData = data;
    }

    public PaymentInitiationData getPaymentInitiationData() {
        return paymentInitiationData;
    }
}
