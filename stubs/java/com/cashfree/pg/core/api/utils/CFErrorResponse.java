// Stand-in for com.cashfree.pg.core.api.utils.CFErrorResponse (Cashfree payment gateway SDK, not served by Maven Central).
// The failure given to CFCheckoutResponseCallback.onPaymentFailure.
package com.cashfree.pg.core.api.utils;

public class CFErrorResponse {
    private final String status;
    private final String message;
    private final String code;

    public CFErrorResponse(String status, String message, String code) {
        this.status = status;
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
}
