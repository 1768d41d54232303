// Stand-in for com.cashfree.pg.core.api.CFSession (Cashfree payment gateway SDK, not served by Maven Central).
// A payment session (session id, order id, environment).
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

/**
 * build() rejects a missing or empty session id or order id.
 */
public class CFSession {
    /**
     * Only PRODUCTION exists here, while the Cashfree SDK also offers SANDBOX.
     */
    public enum Environment {
        PRODUCTION
    }

    private final Environment environment;
    private final String paymentSessionID;
    private final String orderId;

    private CFSession(CFSessionBuilder b) {
        this.environment = b.environment;
        this.paymentSessionID = b.paymentSessionID;
        this.orderId = b.orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public static class CFSessionBuilder {
        private Environment environment = Environment.PRODUCTION;
        private String paymentSessionID;
        private String orderId;

        public CFSessionBuilder setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public CFSessionBuilder setPaymentSessionID(String paymentSessionID) {
            this.paymentSessionID = paymentSessionID;
            return this;
        }

        public CFSessionBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CFSession build() throws CFInvalidArgumentException {
            if (paymentSessionID == null || paymentSessionID.isEmpty()) {
                throw new CFInvalidArgumentException("paymentSessionID missing");
            }
            if (orderId == null || orderId.isEmpty()) {
                throw new CFInvalidArgumentException("orderId missing");
            }
            return new CFSession(this);
        }
    }
}
