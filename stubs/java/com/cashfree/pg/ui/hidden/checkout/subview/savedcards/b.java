// Stand-in for com.cashfree.pg.ui.hidden.checkout.subview.savedcards.b (Cashfree payment gateway SDK, not served by Maven Central).
// A saved-card row: h is its pay button, enabled once a three-digit CVV is typed.
package com.cashfree.pg.ui.hidden.checkout.subview.savedcards;

import android.view.View;

public class b {
    public View h;
}
