/*
 * Resets the beneficiary OTP dialog on DMRCMNBMTSend. It clears benOTP, re-enables the resend
 * text, and dismisses dbOTPCustomDialog, skipping the dismiss when that field is null.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class ClearDialogClickListener implements View.OnClickListener {
    public final DMRCMNBMTSend activity;

    public ClearDialogClickListener(DMRCMNBMTSend activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DMRCMNBMTSend activity = this.activity;
        activity.benOTP.setText("");
        activity.resendDBOTPTxt.setEnabled(true);
        AppCompatDialog dialog = activity.dbOTPCustomDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
