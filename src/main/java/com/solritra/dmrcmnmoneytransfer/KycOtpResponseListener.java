/*
 * Handles the server reply to a KYC OTP request. It hides the progress dialog and reads the MRRESP
 * object out of the reply. On STCODE 0 it closes the KYC bottom sheet and opens the OTP dialog for
 * the same verification step. Any other code shows the server's STMSG and leaves the sheet open,
 * while network or parse failures show the generic error string.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.util.Log;

import com.norvalia.BasePage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.StringIds;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONObject;

public final class KycOtpResponseListener implements StringRequestListener {
    public final DMRCMNBMTSend activity;
    public final BottomSheetDialog dialog;
    public final DMRCMNBMTSend.VerificationType step;

    public KycOtpResponseListener(DMRCMNBMTSend activity, BottomSheetDialog dialog, DMRCMNBMTSend.VerificationType step) {
        this.activity = activity;
        this.dialog = dialog;
        this.step = step;
    }

    @Override
    public void onError(ANError error) {
        // In the Android Networking library a code of 0 marks a failure with no HTTP response, so
        // only the detail is logged then.
        if (error.getErrorCode() != 0) {
            Log.d(activity.TAG, "onError errorCode : " + error.getErrorCode());
            Log.d(activity.TAG, "onError errorBody : " + error.getErrorBody());
            Log.d(activity.TAG, "onError errorDetail : " + error.getErrorDetail());
        } else {
            Log.d(activity.TAG, "onError errorDetail : " + error.getErrorDetail());
        }
        BasePage.dismissProgressDialog();
        DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.common_error));
    }

    @Override
    public void onResponse(String response) {
        Log.d(activity.TAG, response);
        BasePage.dismissProgressDialog();
        // An empty reply does nothing beyond closing the progress dialog.
        if (!response.isEmpty()) {
            try {
                // The JSON is cut from the first '{' to the last '}', so
                // <string>{"MRRESP":{}}</string> yields {"MRRESP":{}}; with no brace indexOf gives
                // -1 and substring throws into the catch.
                JSONObject mainObj = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));

                JSONObject jsonObj = mainObj.getJSONObject("MRRESP");
                if (jsonObj.getInt("STCODE") == 0) {
                    dialog.dismiss();
                    activity.showDbOtpDialog(step);
                } else {
                    DMRCMNBasePage.showErrorDialog(activity, jsonObj.getString("STMSG"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.common_error));
                BasePage.dismissProgressDialog();
            }
        }
    }
}
