// Stand-in for com.cashfree.pg.core.api.CFCorePaymentGatewayService (Cashfree payment gateway SDK, not served by Maven Central).
// The core gateway service.
package com.cashfree.pg.core.api;

import com.cashfree.pg.api.ApiHandler;

public class CFCorePaymentGatewayService {
    private static final CFCorePaymentGatewayService INSTANCE = new CFCorePaymentGatewayService();

    public static CFCorePaymentGatewayService getInstance() {
        return INSTANCE;
    }

    // No Cashfree server here: nothing is deleted.
    public void deleteSavedCard(CFSession session, String instrumentId, ApiHandler handler) {
    }
}
