// Stand-in for com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity (Cashfree payment gateway SDK, not served by Maven Central).
// The native checkout screen: a plain screen holding its model.
package com.cashfree.pg.ui.hidden.checkout;

import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.ui.hidden.checkout.subview.savedcards.SavedCardsListener;
import com.cashfree.pg.ui.hidden.viewModel.CheckoutViewModel;

public class CashfreeNativeCheckoutActivity extends AppCompatActivity implements SavedCardsListener, UpiAppsListener {
    public final CheckoutViewModel viewModel = new CheckoutViewModel();
    public final CheckoutViewModel checkoutViewModel = viewModel;
}
