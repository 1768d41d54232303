/*
 * Submits the beneficiary OTP typed into benOTP on DMRCMNBMTSend. An empty field shows an error
 * dialog. Otherwise a progress dialog is shown and submitOtpRequest receives the untrimmed text
 * and the VerificationType given at construction.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.view.View;

import com.norvalia.BasePage;

public final class OtpSubmitClickListener implements View.OnClickListener {
    public final DMRCMNBMTSend activity;
    public final DMRCMNBMTSend.VerificationType callback;

    public OtpSubmitClickListener(DMRCMNBMTSend activity, DMRCMNBMTSend.VerificationType callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        DMRCMNBMTSend activity = this.activity;
        String otp = activity.benOTP.getText().toString();
        if (otp.isEmpty()) {
            DMRCMNBasePage.showErrorDialog(activity, "Kindly Enter OTP");
        } else {
            BasePage.showProgressDialog(activity);
            activity.submitOtpRequest(otp, callback);
        }
    }
}
