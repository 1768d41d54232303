// Stand-in for com.cashfree.pg.ui.api.CFDropCheckoutPayment (Cashfree payment gateway SDK, not served by Maven Central).
// The drop-in checkout request (session, modes, theme).
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public class CFDropCheckoutPayment extends CFPayment {
    private CFPaymentComponent paymentComponent;
    private CFTheme theme;

    public static class CFDropCheckoutPaymentBuilder {
        private CFSession session;
        private CFPaymentComponent paymentComponent;
        private CFTheme theme;

        public CFDropCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFDropCheckoutPaymentBuilder setCFUIPaymentModes(CFPaymentComponent paymentComponent) {
            this.paymentComponent = paymentComponent;
            return this;
        }

        public CFDropCheckoutPaymentBuilder setCFNativeCheckoutUITheme(CFTheme theme) {
            this.theme = theme;
            return this;
        }

        public CFDropCheckoutPayment build() throws CFInvalidArgumentException {
            if (session == null) {
                throw new CFInvalidArgumentException("session missing");
            }
            CFDropCheckoutPayment payment = new CFDropCheckoutPayment();
            payment.setCfSession(session);
            payment.paymentComponent = paymentComponent;
            payment.theme = theme == null ? new CFTheme.CFThemeBuilder().build() : theme;
            return payment;
        }
    }
}
