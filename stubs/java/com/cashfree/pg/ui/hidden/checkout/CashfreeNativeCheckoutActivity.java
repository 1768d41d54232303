// Stand-in for com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity (Cashfree payment gateway SDK, not served by Maven Central).
// The native checkout screen: a plain screen holding its model.
package com.cashfree.pg.ui.hidden.checkout;

import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.ui.hidden.checkout.dialog.b;

import com.cashfree.pg.ui.hidden.checkout.subview.savedcards.SavedCardsListener;
import com.cashfree.pg.ui.hidden.viewModel.CheckoutViewModel;

public class CashfreeNativeCheckoutActivity extends AppCompatActivity implements SavedCardsListener, UpiAppsListener {
    public final CheckoutViewModel viewModel = new CheckoutViewModel();
    public final CheckoutViewModel checkoutViewModel = viewModel;
    public CFTheme v0;
    // the EMI info sheet last opened
    public b y0;

    // Hides the other open payment views before a sheet opens; this stand-in has none open.
    public void n() {
    }

    // Restores the pay button after a section closes; this stand-in has no pay button to restore.
    public void p() {
    }
}
