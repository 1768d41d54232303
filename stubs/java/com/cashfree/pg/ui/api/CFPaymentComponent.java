// Stand-in for com.cashfree.pg.ui.api.CFPaymentComponent (Cashfree payment gateway SDK, not served by Maven Central).
// The payment modes the drop-in checkout offers.
package com.cashfree.pg.ui.api;

import java.util.ArrayList;
import java.util.List;

public class CFPaymentComponent {
    public enum CFPaymentModes {
        CARD, UPI, WALLET, NB, EMI
    }

    private final List<CFPaymentModes> modes;

    private CFPaymentComponent(List<CFPaymentModes> modes) {
        this.modes = modes;
    }

    public static class CFPaymentComponentBuilder {
        private final List<CFPaymentModes> modes = new ArrayList<>();

        public CFPaymentComponentBuilder add(CFPaymentModes mode) {
            modes.add(mode);
            return this;
        }

        public CFPaymentComponent build() {
            return new CFPaymentComponent(modes);
        }
    }
}
