// Stand-in for the Cashfree seamless checkout's view model (Cashfree payment gateway SDK, not served by Maven Central).
// e is the payment the screen was started with, d the screen.
package com.cashfree.pg.ui.hidden.seamless;

import com.cashfree.pg.core.api.base.CFPayment;

public class CFDropSeamlessViewModel {
    public CFPayment e;
    public final CFDropSeamlessActivity d;

    public CFDropSeamlessViewModel(CFDropSeamlessActivity activity) {
        this.d = activity;
    }
}
