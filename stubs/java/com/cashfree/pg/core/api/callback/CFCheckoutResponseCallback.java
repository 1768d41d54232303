// Stand-in for com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback (Cashfree payment gateway SDK, not served by Maven Central).
// The checkout result callback.
package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface CFCheckoutResponseCallback {
    void onPaymentVerify(String orderId);

    void onPaymentFailure(CFErrorResponse errorResponse, String orderId);
}
