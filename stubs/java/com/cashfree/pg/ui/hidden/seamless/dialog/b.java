// Stand-in for com.cashfree.pg.ui.hidden.seamless.dialog.b (Cashfree payment gateway SDK, not served by Maven Central).
// The listener the UPI apps sheet gives its adapter; a is the sheet.
package com.cashfree.pg.ui.hidden.seamless.dialog;

public class b {
    public final a a;

    public b(a dialog) {
        this.a = dialog;
    }
}
