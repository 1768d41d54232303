// Stand-in for com.cashfree.pg.ui.hidden.seamless.dialog.a (Cashfree payment gateway SDK, not served by Maven Central).
// The UPI apps sheet of the seamless checkout; b is the screen it belongs to.
package com.cashfree.pg.ui.hidden.seamless.dialog;

import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class a extends BottomSheetDialog {
    public final CFDropSeamlessActivity b;

    public a(CFDropSeamlessActivity activity) {
        super(activity);
        this.b = activity;
    }
}
