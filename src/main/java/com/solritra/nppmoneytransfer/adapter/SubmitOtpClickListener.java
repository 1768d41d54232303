/*
 * Handles the two OTP buttons for one recipient. Mode 0 checks the entered OTP, shows progress and
 * posts an NSABOTP request with the sender number, recipient id and OTP as the NPP_SubmitABOTP
 * SOAP action. Any other mode shows progress and delegates to NppRecipientAdapter.resendOtp.
 */
package com.solritra.nppmoneytransfer.adapter;

import android.view.View;

import com.norvalia.BasePage;
import com.androidnetworking.common.Priority;
import com.elreto.ResponseCallback;
import com.solritra.nppmoneytransfer.NPPBasePage;
import com.solritra.nppmoneytransfer.NPPMTSend;
import com.solritra.nppmoneytransfer.SenderPrefs;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

public final class SubmitOtpClickListener implements View.OnClickListener {
    public final NppRecipientAdapter adapter;
    public final String recipientId;
    public final int mode;

    public SubmitOtpClickListener(NppRecipientAdapter adapter, String recipientId, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.recipientId = recipientId;
    }

    @Override
    public final void onClick(View view) {
        String str = this.recipientId;
        final NppRecipientAdapter adapter = this.adapter;
        SenderPrefs senderPrefs;
        String OTP;
        String sendertoken;
        switch (mode) {
            case 0:
                new BasePage();
                senderPrefs = new SenderPrefs(adapter.activity);
                OTP = adapter.otpInput.getText().toString();
                // An empty OTP stops here with an error, before any progress dialog is shown.
                if(OTP.isEmpty() || OTP.equals("")) {

                    new NPPBasePage();
                    NPPBasePage.showErrorDialog(adapter.activity, "Kindly Enter OTP");
                    return;
                }
                BasePage.showProgressDialog(adapter.activity);
                // The sender number comes from SenderPrefs, and is "" when not stored.
                String string1 =senderPrefs.prefs.getString(SenderPrefs.senderMobNoKey, "");
                sendertoken = NPPMTSend.senderMobileNo;
                String otpReqData = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildOtpVerifyRequest("NSABOTP", string1,str,OTP);
                // The response goes to ResponseCallback with code 27, which is built around this
                // listener rather than the adapter.
                androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapEnvelope(otpReqData, "NPP_SubmitABOTP"), androidx.navigation.RequestHelper.soapPost(AppSettings.baseUrl, "DMRService.asmx", "application/soap+xml"), "NPP_SubmitABOTP").setPriority(Priority.HIGH).build().getAsString(new ResponseCallback(this, 27));
                return;
            default:
                // Progress is shown here because resendOtp does not show it itself.
                BasePage.showProgressDialog(adapter.activity);
                NppRecipientAdapter.resendOtp(adapter, str);
                return;
        }
    }
}
