/*
 * Runs the two network calls of the OTP screen off the main thread, chosen by the mode number.
 * Mode 0 asks the service to send the OTP again for the session's collection, and any other mode
 * posts the collection with the entered OTP as a payment. onPreExecute clears the shared error
 * message and shows a progress dialog. doInBackground sends the collection as encrypted JSON and
 * records failures in SessionData.errorMessage. On the UI thread, onPostExecute then either
 * restarts the resend countdown or moves to the success screen. Both modes read the collection
 * from SessionData.session, so it must be set before the task runs.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.selbetix.ubercms_bc_sdk.cmsdata.OtpRequestData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.google.gson.JsonElement;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;

public final class ResendOtpTask extends AsyncTask {
    public final int index;
    public final CmsOtpScreen screen;

    public ResendOtpTask(CmsOtpScreen cmsOtpScreen, int i) {
        this.index = i;
        this.screen = cmsOtpScreen;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.index) {
            case 0:
                // An empty argument array throws here, and the exception text becomes the error
                // message.
                OtpRequestData[] otpRequestDataArr = (OtpRequestData[]) objArr;
                try {
                    OtpRequestData otpRequestData = otpRequestDataArr[0];
                    CmsOtpScreen cmsOtpScreen = this.screen;
                    // The collection of the screen (SessionData.session): the service opens it and
                    // sends its OTP, or sends the OTP again.
                    OtpRequestData collection = (OtpRequestData) SessionData.session;
                    String json = cmsOtpScreen.gson.toJson(collection);
                    // The request is sent only when the serialized collection is not blank.
                    if (CmsUtils.isNotBlank("https://cms.example/api/cms/cmsResendOtp") && CmsUtils.isNotBlank(json)) {
                        InputStream postEncryptedJson = CmsHttpRequests.postEncryptedJson(cmsOtpScreen.activity, "https://cms.example/api/cms/cmsResendOtp", json);
                        if (postEncryptedJson != null) {
                            CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJson(postEncryptedJson, CmsResponseModel.class);
                            if (reply != null) {
                                // When accepted() returns data, its referenceId replaces the
                                // collection's own, so the later payment call carries the new
                                // reference. A missing field throws, and the exception becomes the
                                // error message.
                                JsonElement data = reply.accepted();
                                if (data != null) {
                                    collection.referenceId = data.getAsJsonObject().get("referenceId").getAsString();
                                }
                                return null;
                            }
                            // Reached only when the reply parses to null. A null stream skips this
                            // and leaves the error message empty.
                            SessionData.errorMessage = cmsOtpScreen.getString(R.string.response_null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Keeps a message set earlier, such as the null-response text, and fills an
                    // empty one with the exception.
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                }
                return null;
            default:
                String[] strArr = (String[]) objArr;
                try {
                    String str = strArr[0];
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    // The collection is paid with the OTP the customer gives.
                    OtpRequestData collection = (OtpRequestData) SessionData.session;
                    // The OTP is written into the shared collection itself, so it stays on the
                    // session object after the call.
                    collection.otp = str;
                    InputStream stream = CmsHttpRequests.postEncryptedJson(this.screen.activity,
                            "https://cms-api.example/corporateservice/api/cms/genericapis/postpayment", this.screen.gson.toJson(collection));
                    // The result of accepted() is not read. A null parse result throws inside the
                    // try and becomes the error message.
                    if (stream != null) {
                        ((CmsResponseModel) CmsUtils.parseJson(stream, CmsResponseModel.class)).accepted();
                    }
                    return null;
                } catch (Exception e2) {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e2.toString();
                    }
                    return null;
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.index) {
            case 0:
                CmsOtpScreen cmsOtpScreen = this.screen;
                // The steps below run only when showPendingAlert returns true.
                if (CmsOtpScreen.showPendingAlert(cmsOtpScreen)) {
                    CmsUtils.dismissProgressDialog();
                    // A new 30-second mode-0 timer keeps the resend button disabled and shows the
                    // remaining time until it ends.
                    cmsOtpScreen.countdownTimer = new RetryCountDownTimer(cmsOtpScreen, 0);
                    cmsOtpScreen.countdownTimer.start();
                }
                // doInBackground always returns null, so this cast is on null.
                super.onPostExecute((String) obj);
                return;
            default:
                CmsOtpScreen cmsOtpScreen2 = this.screen;
                if (CmsOtpScreen.showPendingAlert(cmsOtpScreen2)) {
                    CmsUtils.dismissProgressDialog();
                    // The session is cleared before leaving, so the finished collection is not
                    // sent again.
                    SessionData.session = null;
                    Intent intent = new Intent(cmsOtpScreen2.activity, CmsSuccessScreen.class);
                    // With FLAG_ACTIVITY_FORWARD_RESULT any result the success
                    // screen sets goes to this screen's caller.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("IS_CUSTOMER", cmsOtpScreen2.isCustomer);
                    cmsOtpScreen2.startActivity(intent);
                    // Finishing removes the OTP screen from the back stack, so Back from the
                    // success screen does not return to it.
                    cmsOtpScreen2.finish();
                }
                super.onPostExecute((String) obj);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.index) {
            case 0:
                // Any open dialog is dismissed first so only one shows. The error message is reset
                // so the checks after the call see only this run's error.
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(this.screen.activity);
                return;
            default:
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(this.screen.activity);
                return;
        }
    }
}
