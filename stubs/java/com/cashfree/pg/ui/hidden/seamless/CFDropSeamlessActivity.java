// Stand-in for com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity (Cashfree payment gateway SDK screen,
// not served by Maven Central): a plain screen; no payment is made here.
package com.cashfree.pg.ui.hidden.seamless;

import androidx.appcompat.app.AppCompatActivity;

public class CFDropSeamlessActivity extends AppCompatActivity {
    public final CFDropSeamlessViewModel k0 = new CFDropSeamlessViewModel(this);
}
