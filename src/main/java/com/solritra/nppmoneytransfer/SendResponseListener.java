/*
 * Handles the two kinds of network reply an NPPMTSend page receives, with mode choosing the branch
 * in both callbacks: mode 0 stores the OTPREF reference in serviceInfo on success, and any other
 * mode fills the SMS pin field and switches which resend control is enabled. Both branches strip
 * text around the JSON, read the MRRESP object and treat STCODE 0 as success, falling back to the
 * common_error dialog on failures. Only mode 0 resets kycpageIndex to 0, after a network error or
 * an unparsable reply.
 */
package com.solritra.nppmoneytransfer;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.StringIds;

import org.json.JSONObject;

public final class SendResponseListener implements StringRequestListener {
    public final int mode;
    public final NPPMTSend sender;

    public SendResponseListener(NPPMTSend sender, int mode) {
        this.mode = mode;
        this.sender = sender;
    }

    @Override // com.androidnetworking.interfaces.StringRequestListener
    public final void onError(ANError error) {
        // Mode 0 dismisses the progress dialog before logging, the other branch after; both log
        // code, body and detail for a non-zero code and only the detail for code 0.
        switch (this.mode) {
            case 0:
                BasePage.dismissProgressDialog();
                if (error.getErrorCode() != 0) {
                    StringBuilder codeMessage = new StringBuilder("onError errorCode : ");
                    NPPMTSend page = this.sender;
                    codeMessage.append(error.getErrorCode());
                    Log.d(page.TAG, codeMessage.toString());
                    Log.d(this.sender.TAG, "onError errorBody : " + error.getErrorBody());
                    Log.d(this.sender.TAG, "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d(this.sender.TAG, "onError errorDetail : " + error.getErrorDetail());
                }
                NPPMTSend errorPage = this.sender;
                NPPBasePage.showErrorDialog(errorPage, errorPage.getResources().getString(StringIds.common_error));
                this.sender.kycpageIndex = 0;
                return;
            default:
                if (error.getErrorCode() != 0) {
                    StringBuilder codeMessage = new StringBuilder("onError errorCode : ");
                    NPPMTSend page = this.sender;
                    codeMessage.append(error.getErrorCode());
                    Log.d(page.TAG, codeMessage.toString());
                    Log.d(this.sender.TAG, "onError errorBody : " + error.getErrorBody());
                    Log.d(this.sender.TAG, "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d(this.sender.TAG, "onError errorDetail : " + error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                NPPMTSend errorPage2 = this.sender;
                NPPBasePage.showErrorDialog(errorPage2, errorPage2.getResources().getString(StringIds.common_error));
                return;
        }
    }

    @Override // com.androidnetworking.interfaces.StringRequestListener
    public final void onResponse(String str) {
        switch (this.mode) {
            case 0:
                NPPMTSend refPage = this.sender;
                BasePage.dismissProgressDialog();
                // An empty reply in mode 0 returns right after the dismiss with no dialog, unlike
                // the default branch.
                if (!str.isEmpty()) {
                    try {
                        JSONObject response = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1));
                        Log.d(refPage.TAG, "" + response);
                        JSONObject result = response.getJSONObject("MRRESP");
                        if (result.getInt("STCODE") == 0) {
                            // OTPREF is read before the success dialog; if it is absent getString
                            // throws and the catch shows common_error and resets kycpageIndex
                            // instead.
                            refPage.serviceInfo = result.getString("OTPREF");
                            NPPBasePage.showSuccessDialog(refPage, result.getString("STMSG"));
                            return;
                        }
                        NPPBasePage.showErrorDialog(refPage, result.getString("STMSG"));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        NPPBasePage.showErrorDialog(refPage, refPage.getResources().getString(StringIds.common_error));
                        refPage.kycpageIndex = 0;
                        return;
                    }
                }
                return;
            default:
                NPPMTSend otpPage = this.sender;
                Log.d(otpPage.TAG, str);
                if (!str.isEmpty()) {
                    try {
                        BasePage.dismissProgressDialog();
                        JSONObject response = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1));
                        Log.d(otpPage.TAG, "" + response);
                        JSONObject result = response.getJSONObject("MRRESP");
                        // On STCODE 0 txt_reSendOTP, which may be null, is disabled and
                        // txtResendOTP enabled; any other code leaves both as they are.
                        if (result.getInt("STCODE") == 0) {
                            TextView textView = otpPage.txt_reSendOTP;
                            if (textView != null) {
                                textView.setEnabled(false);
                            }
                            otpPage.txtResendOTP.setEnabled(true);
                        }
                        // Runs whatever STCODE is: the field gets OTP when the reply has one and
                        // is cleared otherwise.
                        otpPage.edSMSPin.setText(result.has("OTP") ? result.getString("OTP") : "");
                        // A reply without STMSG throws here, after the pin field has already been
                        // set, and ends in the catch.
                        Toast.makeText(otpPage, result.getString("STMSG"), Toast.LENGTH_LONG).show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.dismissProgressDialog();
                        NPPBasePage.showErrorDialog(otpPage, otpPage.getResources().getString(StringIds.common_error));
                        return;
                    }
                }
                // An empty reply shows common_error.
                NPPBasePage.showErrorDialog(otpPage, otpPage.getResources().getString(StringIds.common_error));
                return;
        }
    }
}
