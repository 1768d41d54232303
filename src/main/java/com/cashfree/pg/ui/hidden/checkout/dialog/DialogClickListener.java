/*
 * Handles the quick-checkout dialog's buttons. Action 0 just dismisses the dialog. Any other
 * action reads the payment request from the pay button's tag, passes it to the matching
 * CheckoutViewModel method of the callback activity according to payment mode, and then dismisses.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.viewModel.CheckoutViewModel;

public final class DialogClickListener implements View.OnClickListener {

    public final QuickCheckoutDialog dialog;
    public final int action;

    public DialogClickListener(QuickCheckoutDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                dialog.dismiss();
                break;

            default:
                // If the tag was never set, item is null and the switch below throws
                // NullPointerException. The callback must be a CashfreeNativeCheckoutActivity, or
                // the cast fails.
                PaymentInitiationData item = (PaymentInitiationData) dialog.payButton.getTag();
                CashfreeNativeCheckoutActivity callback = (CashfreeNativeCheckoutActivity) dialog.callback;

                CheckoutViewModel viewModel = callback.checkoutViewModel;
                // A mode not listed starts no payment, but the dialog is still dismissed.
                switch (item.getPaymentMode()) {
                    case UPI_INTENT:
                    case UPI_COLLECT:
                        viewModel.initiateUpiPayment(item);
                        break;

                    case NET_BANKING:
                        viewModel.initiateNetBankingPayment(item);
                        break;

                    case WALLET:
                        viewModel.initiateWalletPayment(item);
                        break;

                    case PAY_LATER:
                        viewModel.initiatePayLaterPayment(item);
                        break;
                }

                dialog.dismiss();
        }
        
    }
}
