/*
 * Handles the three clickable controls of the delete-saved-card dialog, chosen by the action
 * number given at construction. Actions 0 and 1 only dismiss the dialog. Any other action asks the
 * core payment gateway service to delete the card, passing the stored payment's session, the
 * card's instrument ID and an ApiHandler that wraps the view model's handler with a
 * CardDeleteCallback. In that branch the dialog stays open.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

import com.cashfree.pg.api.ApiHandler;
import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.ui.hidden.checkout.CardDeleteCallback;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.cashfree.pg.ui.hidden.persistence.CheckoutPersistence;
import com.cashfree.pg.ui.hidden.viewModel.CheckoutViewModel;

public final class DeleteCardClickListener implements View.OnClickListener {

    public final DeleteSavedCardDialog dialog;
    /**
     * Set by the dialog: 0 for the close icon, 1 for the cancel button, 2 for the confirm button.
     */
    public final int action;

    public DeleteCardClickListener(DeleteSavedCardDialog deleteSavedCardDialog, int action) {
        this.action = action;
        this.dialog = deleteSavedCardDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default: {
                // The dialog's listener must be a CashfreeNativeCheckoutActivity, or this cast
                // throws ClassCastException.
                CashfreeNativeCheckoutActivity activity = (CashfreeNativeCheckoutActivity) dialog.listener;
                String instrumentID = dialog.savedCard.getInstrumentID();
                CheckoutViewModel viewModel = activity.viewModel;
                CardDeleteCallback deleteCallback = new CardDeleteCallback(activity, instrumentID);
                ApiHandler apiHandler = viewModel.apiHandler;
                // If no payment is stored, getPayment returns null and the getCfSession call below
                // throws.
                CFPayment payment = CheckoutPersistence.INSTANCE.getPayment();
                // The new handler wraps the view model's existing handler and adds the delete
                // callback, which receives the activity and the instrument ID.
                ApiHandler deleteHandler = new ApiHandler(apiHandler, deleteCallback, 24, false);
                CFCorePaymentGatewayService.getInstance().deleteSavedCard(payment.getCfSession(), instrumentID, deleteHandler);
            }
        }
    }
}
