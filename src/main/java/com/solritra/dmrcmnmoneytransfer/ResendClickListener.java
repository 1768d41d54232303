/*
 * On click, shows the progress dialog on the send activity and only then calls submitOtpRequest
 * with an empty string and the AADHAAR_RESEND verification type.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.view.View;

import com.norvalia.BasePage;

public final class ResendClickListener implements View.OnClickListener {

    public final DMRCMNBMTSend sendActivity;

    public ResendClickListener(DMRCMNBMTSend sendActivity) {
        this.sendActivity = sendActivity;
    }

    @Override
    public final void onClick(View view) {
        DMRCMNBMTSend activity = sendActivity;
        BasePage.showProgressDialog(activity);

        activity.submitOtpRequest("", DMRCMNBMTSend.VerificationType.AADHAAR_RESEND);
    }
}
