// Stand-in for com.cashfree.pg.core.api.upi.CFUPI (Cashfree payment gateway SDK, not served by Maven Central).
// How a UPI payment is made: by an app (INTENT, id = the app's package) or by a VPA (COLLECT).
package com.cashfree.pg.core.api.upi;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public class CFUPI {
    public enum Mode {
        INTENT, COLLECT
    }

    private final Mode mode;
    private final String upiId;

    private CFUPI(Mode mode, String upiId) {
        this.mode = mode;
        this.upiId = upiId;
    }

    public Mode getMode() {
        return mode;
    }

    public String getUPIID() {
        return upiId;
    }

    public static class CFUPIBuilder {
        private Mode mode;
        private String upiId;

        public CFUPIBuilder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public CFUPIBuilder setUPIID(String upiId) {
            this.upiId = upiId;
            return this;
        }

        public CFUPI build() throws CFInvalidArgumentException {
            if (mode == null) {
                throw new CFInvalidArgumentException("mode missing");
            }
            if (upiId == null || upiId.isEmpty()) {
                throw new CFInvalidArgumentException("UPI id missing");
            }
            return new CFUPI(mode, upiId);
        }
    }
}
