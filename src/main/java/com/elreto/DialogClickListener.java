/*
 * Handles the buttons of a dialog for the ROfferRecharge screen held by an
 * ROfferRechargeClickListener. Action 0 starts payment on that screen. Any other action re-enables
 * the screen's proceedButton and closes the dialog.
 */
package com.elreto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.norvalia.AppState;
import com.norvalia.BeansLib.AppPrefs;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final ROfferRechargeClickListener parent;

    public DialogClickListener(ROfferRechargeClickListener parent, int action) {
        this.action = action;
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setClickable(false);
                // The positive button was made unclickable just above, so a second tap on it
                // cannot start another payment.
                dialog.dismiss();
                ROfferRecharge recharge = this.parent.recharge;
                // Payment options are shown only when AppState.retryCount exceeds
                // AppState.pageIndex and the stored pgs preference equals "1". A missing
                // preference store or value reads as empty, and every other path calls
                // submitPayment.
                if (AppState.retryCount > AppState.pageIndex) {
                    SharedPreferences prefs = AppPrefs.prefs;
                    String pgsVal = prefs != null ? prefs.getString("pgs", "") : "";
                    if (pgsVal != null && pgsVal.equals("1")) {
                        // The amount text is parsed with Double.parseDouble, which throws
                        // NumberFormatException when it is empty or not a number.
                        recharge.showPaymentOptions(recharge, recharge.mobileInput.getText().toString(),
                                Double.parseDouble(recharge.amountText.getText().toString()),
                                recharge.serviceCode, "MobileRecharge", BaseActivity.savedMessage);
                        return;
                    } else {
                        recharge.submitPayment(recharge, recharge.mobileInput.getText().toString(),
                                Double.parseDouble(recharge.amountText.getText().toString()),
                                recharge.serviceCode, "MobileRecharge", BaseActivity.savedMessage);
                        return;
                    }
                } else {
                    recharge.submitPayment(recharge, recharge.mobileInput.getText().toString(),
                            Double.parseDouble(recharge.amountText.getText().toString()),
                            recharge.serviceCode, "MobileRecharge", BaseActivity.savedMessage);
                    return;
                }
            default:
                // Re-enables proceedButton so the screen can be submitted again after this button
                // is used.
                this.parent.recharge.proceedButton.setClickable(true);
                dialog.dismiss();
                return;
        }
    }
}
