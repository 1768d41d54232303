/*
 * AsyncTask that posts the OTP screen's pending payment and moves to the success screen once the
 * server accepts it. onPreExecute clears SessionData.errorMessage and shows a progress dialog. In
 * mode 0, doInBackground serializes SessionData.session, posts it encrypted and parses a
 * CmsResponseModel, returning "SUCCESS" when the response is accepted. onPostExecute lets the
 * screen show any error, then starts Successscreen and finishes the screen on success. In any
 * other mode, doInBackground returns null on every path, so that mode never navigates.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.selbetix.ubercms_bc_sdk.data.AbstractModel;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;

public final class PostPaymentTask extends AsyncTask {
    /**
     * 0 selects the session-posting branches; any other value selects the default branch in all
     * three callbacks.
     */
    public final int mode;
    public final EurekaForbesOTPScreen screen;

    public PostPaymentTask(EurekaForbesOTPScreen screen, int mode) {
        super();
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final Object doInBackground(Object[] objectList) {
        // This runs off the main thread. Its outcome reaches the screen only through
        // SessionData.errorMessage; it returns "SUCCESS" once the collection is paid, else null.
        int mode = this.mode;
        EurekaForbesOTPScreen owner = this.screen;
        switch (mode) {
            case 0: {
                // AsyncTask hands over the execute arguments as this array. If execute is called
                // with no arguments, models[0] throws, the catch below handles it, and the
                // exception text becomes the error.
                AbstractModel[] models = (AbstractModel[]) objectList;
                try {
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    AbstractModel model = models[0];
                    // The collection the OTP screen confirms (SessionData.session), with its OTP.
                    String body = CmsUtils.gson.toJson(SessionData.session);
                    // A blank body skips the request and returns null without setting any error.
                    if (CmsUtils.isNotBlank(body) != false) {
                        InputStream response = CmsHttpRequests.postEncryptedJson(
                                owner.activity,
                                "https://cms-api.example/corporateservice/api/cms/genericapis/postpayment", body);
                        response.toString();
                        CmsResponseModel postPaymentResponse = (CmsResponseModel) CmsUtils.parseJson(response,
                                CmsResponseModel.class);
                        if (postPaymentResponse != null) {
                            // An accepted() value of null yields a null result: no navigation
                            // follows, and no error message is set.
                            return postPaymentResponse.accepted() == null ? null : "SUCCESS";
                        }
                        // A response that parses to null becomes the screen's response_null text,
                        // which onPostExecute's error check receives through SessionData.
                        SessionData.errorMessage = owner.getString(StringIds.response_null);
                    }
                } catch (Exception e) {
                    // An error message set during the request is kept. Only when none exists does
                    // the exception's text replace it.
                    if (CmsUtils.isNotBlank(SessionData.errorMessage) != false) {
                        return null;
                    }
                    SessionData.errorMessage = e.toString().toString();
                }
                return null;
            }
            default: {
                AbstractModel[] models = (AbstractModel[]) objectList;
                try {
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    AbstractModel model = models[0];
                    CmsUtils.isNotBlank("https://cms-api.example/corporateservice/api/cms/genericapis/postpayment");
                    if (CmsUtils.isNotBlank("") != false) {
                        InputStream response = CmsHttpRequests.postEncryptedJson(
                                owner.activity,
                                "https://cms-api.example/corporateservice/api/cms/genericapis/postpayment", "");
                        response.toString();
                        Object postPaymentResponse = CmsUtils.parseJson(response,
                                PaymentResponse.class);
                        if (postPaymentResponse != null) {
                            throw new ClassCastException();
                        }
                        SessionData.errorMessage = owner.getString(StringIds.response_null);
                    }
                } catch (Exception e) {
                    if (CmsUtils.isNotBlank(SessionData.errorMessage) != false) {
                        return null;
                    }
                    SessionData.errorMessage = e.toString().toString();
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0: {
                String resultString = (String) result;
                // The progress is dismissed and navigation considered only when the screen's check
                // returns true; otherwise the progress dialog is left as it is.
                if (EurekaForbesOTPScreen.checkAndShowError(this.screen) != false) {
                    CmsUtils.dismissProgressDialog();
                    if (resultString != null) {
                        // Paid: the generic success screen.
                        Intent intent = new Intent(this.screen, Successscreen.class);
                        // FLAG_ACTIVITY_FORWARD_RESULT passes the OTP screen's result target on to
                        // Successscreen, so Successscreen replies to the original caller.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        this.screen.startActivity(intent);
                        // Finishing removes the OTP screen from the back stack, so Back cannot
                        // return to the paid OTP form.
                        this.screen.finish();
                    }
                }
                super.onPostExecute(resultString);
                return;
            }
            default: {
                String resultString = (String) result;
                if (EurekaForbesOTPScreen.checkAndShowError(this.screen) != false) {
                    CmsUtils.dismissProgressDialog();
                }
                super.onPostExecute(resultString);
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0: {
                // An earlier progress dialog is dismissed before the new one is shown, and the
                // error is reset so the blank checks in doInBackground start clear.
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(this.screen.activity);
                return;
            }
            default: {
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(this.screen.activity);
                return;
            }
        }
    }
}
