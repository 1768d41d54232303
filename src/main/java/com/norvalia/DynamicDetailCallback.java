/*
 * Acts on the result string handed to a ResultCallback for an OSerDynamicDetail screen, with mode
 * choosing the branch. In mode 0 a result of "0" opens a chain of gates: field validation, stored
 * location, a non-empty payload, an optional SMS pin check and a network check. Once every gate
 * passes, it either starts the payment gateway flow or submits the bill directly. Any other result
 * shows the stored status message. Any other mode shows the current balance and broadcasts a
 * balance update.
 */
package com.norvalia;

import android.widget.EditText;

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.InterfaceLib.ResultCallback;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class DynamicDetailCallback implements ResultCallback {
    /**
     * 0 selects the submission gate in run; any other value selects the balance display.
     */
    public final int mode;
    public final OSerDynamicDetail dialog;

    public DynamicDetailCallback(OSerDynamicDetail dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }


    @Override
    public final void run(String result) {
        switch (this.mode) {
            case 0:
                if (result.equals("0")) {
                    try {
                        // When validation returns false this callback shows nothing further and
                        // stops here.
                        if (OSerDynamicDetail.validateAndCollectFields(this.dialog)) {
                            // All three stored location values must be non-empty; a single empty
                            // one, such as accuracy, blocks submission with the location message.
                            if (!AppPrefs.getLatitude().isEmpty() && !AppPrefs.getLongitude().isEmpty() && !AppPrefs.getAccuracy().isEmpty()) {
                                // The payload is checked only after validation has run, and an
                                // empty one is reported as missing required fields.
                                if (this.dialog.dataPayload.isEmpty()) {
                                    String fillMessage = "Fill all require field";
                                    BasePage.showErrorDialog(DrawableIds.error, this.dialog, fillMessage);
                                } else {
                                    OSerDynamicDetail currentDialog = this.dialog;
                                    String message;
                                    if (AppPrefs.isSmsPin()) {
                                        // The pin is read from the view tagged "FIELDPIN"; if no
                                        // such view exists the call throws NullPointerException,
                                        // which the catch below turns into the generic retry
                                        // message.
                                        String pin = ((EditText) currentDialog.detailContainer.findViewWithTag("FIELDPIN")).getText().toString();
                                        boolean validatePin = currentDialog.basePage.validateSmsPin(currentDialog, pin);
                                        // A failed pin shows whatever BasePage.errorMessage holds
                                        // and returns before the network check, so nothing is
                                        // sent.
                                        if (!validatePin) {
                                            message = BasePage.errorMessage;
                                            BasePage.showErrorDialog(DrawableIds.error, this.dialog, message);
                                            return;
                                        }
                                    }

                                    if (!BasePage.isNetworkConnected(this.dialog)) {
                                        message = currentDialog.getResources().getString(StringIds.checkinternet);
                                        BasePage.showErrorDialog(DrawableIds.error, currentDialog, message);
                                    } else {
                                        // isPG routes through startPaymentProcess with flag 1
                                        // instead of submitting the bill directly.
                                        if (currentDialog.isPG) {
                                            OSerDynamicDetail.startPaymentProcess(currentDialog, 1);
                                        } else {
                                            OSerDynamicDetail.submitBillPayment(currentDialog);
                                        }
                                    }
                                }
                            } else {
                                String locationMessage = "Location detail not found";
                                BasePage.showErrorDialog(DrawableIds.error, this.dialog, locationMessage);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the gate chain, including one thrown from a called
                        // method, ends here with a generic retry message.
                        e.printStackTrace();
                        String errorMessage = "Something went wrong, please try again";
                        BasePage.showErrorDialog(DrawableIds.error, this.dialog, errorMessage);
                    }
                } else {
                    // A result other than "0" shows the status message stored in AppPrefs.
                    String pwdMsg = AppPrefs.getStMsg();
                    BasePage.showErrorDialog(DrawableIds.error, this.dialog, pwdMsg);
                }
                break;
            default:
                String balssageText = "Your Current Balance is " + AppPrefs.getBalance();
                // The balance text is stored in extraValue first, and the dialog then reads it
                // back from there.
                dialog.extraValue = balssageText;
                String balanceMessage = this.dialog.extraValue;
                BasePage.showErrorDialog(DrawableIds.success, this.dialog, balanceMessage);
                BasePage.broadcastBalanceUpdate(this.dialog);
        }

    }
}
