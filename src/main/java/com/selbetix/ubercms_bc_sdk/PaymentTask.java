/*
 * Runs one of four branches of encrypted JSON calls for a CmsTataOtpScreen off the main thread,
 * chosen by taskType, and reports back through that screen. onPreExecute clears the shared static
 * SessionData.errorMessage and puts up a progress dialog. doInBackground posts through
 * CmsHttpRequests.postEncryptedJson, parses a CmsResponseModel, and records failures in
 * SessionData.errorMessage instead of throwing, keeping the first message set. onPostExecute
 * closes the dialog and moves on: type 0 opens Successscreen when a status came back, and type 2
 * has already stored the collection's referenceId on the screen before a RetryCountDownTimer
 * starts.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.JsonElement;

import com.selbetix.ubercms_bc_sdk.cmsdata.QrScanRequest;
import com.selbetix.ubercms_bc_sdk.cmsdata.QrScanResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.data.PostPaymentRequest;
import com.selbetix.ubercms_bc_sdk.data.PostPaymentResponse;
import com.selbetix.ubercms_bc_sdk.data.TataInitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;

public final class PaymentTask extends AsyncTask {
    /**
     * Selects the branch in all three callbacks. 0 posts a payment and 2 initiates one, while 1
     * and any other value take the branches that cast their params to QrScanRequest[].
     */
    public final int taskType;
    /**
     * Owner screen: it supplies the Context (self), the Gson instance and string resources, and it
     * receives referenceId and uiHelper.
     */
    public final CmsTataOtpScreen screen;

    public PaymentTask(CmsTataOtpScreen screen, int taskType) {
        this.taskType = taskType;
        this.screen = screen;
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // Every branch does the same thing. It closes any dialog before opening a new one, and it
        // empties errorMessage so the keep-first-message checks in doInBackground start from blank
        // rather than from an earlier task's error.
        switch (taskType) {
            case 0:
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(screen.self);
                return;
            case 1:
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(screen.self);
                return;
            case 2:
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(screen.self);
                return;
            default:
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(screen.self);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (taskType) {
            case 0: {
                // The cast sits outside the try, so a params array of another runtime type throws
                // ClassCastException out of doInBackground. An empty array fails at requests[0]
                // inside the try and ends up as errorMessage.
                PostPaymentRequest[] requests = (PostPaymentRequest[]) params;
                try {
                    PostPaymentRequest request = requests[0];
                    String body = screen.gson.toJson(request);
                    // A blank serialisation posts nothing and returns null, with errorMessage left
                    // as onPreExecute cleared it.
                    if (CmsUtils.isNotBlank(body)) {
                        InputStream responseStream = CmsHttpRequests.postEncryptedJson(screen.self,
                                "https://api.cms.example/fpcorporateservice/api/cms/genericapis/postpayment",
                                body);
                        responseStream.toString();
                        // The collection's status when it is paid (a refusal leaves its message).
                        CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJson(responseStream, CmsResponseModel.class);
                        if (reply != null) {
                            JsonElement data = reply.accepted();
                            // A null data returns null to onPostExecute. A missing status member
                            // makes get return null and getAsString throw NullPointerException,
                            // which the catch records in errorMessage.
                            return data == null ? null : data.getAsJsonObject().get("status").getAsString();
                        }
                        // Reached only when parsing yields null. This message survives because the
                        // catch below overwrites only a blank message.
                        SessionData.errorMessage = screen.getString(R.string.response_null);
                    }
                    return null;
                } catch (Exception e) {
                    // Keeps any message already recorded; otherwise the exception's own text, such
                    // as an ArrayIndexOutOfBoundsException description, becomes the message.
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                    return null;
                }
            }
            case 1: {
                QrScanRequest[] requests = (QrScanRequest[]) params;
                try {
                    QrScanRequest request = requests[0];
                    CmsUtils.isNotBlank("https://api.cms.example/fpcorporateservice/api/cms/collectCash/qrscan/postpayment");
                    if (CmsUtils.isNotBlank("")) {
                        InputStream responseStream = CmsHttpRequests.postEncryptedJson(screen.self,
                                "https://api.cms.example/fpcorporateservice/api/cms/collectCash/qrscan/postpayment",
                                "");
                        if (responseStream != null) {
                            // a parsed response is rejected as an invalid cast
                            if (CmsUtils.parseJson(responseStream, QrScanResponse.class) != null) {
                                throw new ClassCastException();
                            }
                            SessionData.errorMessage = screen.getString(R.string.response_null);
                        }
                    }
                    return null;
                } catch (Exception e) {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                    return null;
                }
            }
            case 2: {
                TataInitiatePaymentRequestModel[] requests = (TataInitiatePaymentRequestModel[]) params;
                try {
                    String body = "";
                    TataInitiatePaymentRequestModel request = requests[0];
                    boolean urlValid = CmsUtils.isNotBlank("https://api.cms.example/fpcorporateservice/api/cms/genericapis/initiate/payment");
                    // With a null request the body stays blank, so nothing is posted and the task
                    // ends with null and no error message.
                    if (urlValid && request != null) {
                        body = screen.gson.toJson(request);
                    }
                    if (CmsUtils.isNotBlank(body)) {
                        InputStream responseStream = CmsHttpRequests.postEncryptedJson(screen.self,
                                "https://api.cms.example/fpcorporateservice/api/cms/genericapis/initiate/payment",
                                body);
                        if (responseStream != null) {
                            // The collection opened: its reference, which the OTP pays.
                            CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJson(responseStream, CmsResponseModel.class);
                            if (reply != null) {
                                JsonElement data = reply.accepted();
                                if (data != null) {
                                    // Written on the background thread; onPostExecute and anything
                                    // it starts run after this write. A missing referenceId member
                                    // throws NullPointerException into the catch.
                                    screen.referenceId = data.getAsJsonObject().get("referenceId").getAsString();
                                }
                                // Returns null whether or not the reply was accepted; the outcome
                                // is carried by referenceId and errorMessage, not by the result.
                                return null;
                            }
                            // Leaves an existing message in place instead of replacing it with the
                            // generic null-response text.
                            if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                                SessionData.errorMessage = screen.getString(R.string.response_null);
                            }
                        }
                    }
                    return null;
                } catch (Exception e) {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                    return null;
                }
            }
            default: {
                QrScanRequest[] requests = (QrScanRequest[]) params;
                try {
                    QrScanRequest request = requests[0];
                    CmsUtils.isNotBlank("https://api.cms.example/fpcorporateservice/api/cms/collectCash/qrscan/initiate");
                    if (CmsUtils.isNotBlank("")) {
                        InputStream responseStream = CmsHttpRequests.postEncryptedJson(screen.self,
                                "https://api.cms.example/fpcorporateservice/api/cms/collectCash/qrscan/initiate",
                                "");
                        if (responseStream != null) {
                            // a parsed response is rejected as an invalid cast
                            if (CmsUtils.parseJson(responseStream, PaymentResponse.class) != null) {
                                throw new ClassCastException();
                            }
                            if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                                SessionData.errorMessage = screen.getString(R.string.response_null);
                            }
                        }
                    }
                    return null;
                } catch (Exception e) {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                    return null;
                }
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        // Each branch calls showPendingAlert(screen) first, and its boolean alone decides whether
        // the dialog is dismissed and the next step runs; when it returns false, this code leaves
        // the dialog open.
        switch (taskType) {
            case 0: {
                String resultText = (String) result;
                if (CmsTataOtpScreen.showPendingAlert(screen)) {
                    CmsUtils.dismissProgressDialog();
                    // A null result covers every failure above, including a refused payment. The
                    // screen then stays open, and errorMessage holds the reason if one was set.
                    if (resultText != null) {
                        // Paid: the generic success screen.
                        Intent intent = new Intent(screen, Successscreen.class);
                        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
                        // Successscreen, so its result goes to whoever started the OTP screen.
                        // finish() then removes the OTP screen from the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        screen.startActivity(intent);
                        screen.finish();
                    }
                }
                super.onPostExecute(resultText);
                return;
            }
            case 1: {
                String resultText = (String) result;
                if (CmsTataOtpScreen.showPendingAlert(screen)) {
                    // Type 1 only closes the dialog, and its result is always null here.
                    CmsUtils.dismissProgressDialog();
                }
                super.onPostExecute(resultText);
                return;
            }
            // For type 2 and the default, a RetryCountDownTimer built with argument 1 starts after
            // the dialog closes. It is stored in screen.uiHelper, and it is not started when
            // the isActive check fails.
            case 2: {
                String resultText = (String) result;
                if (CmsTataOtpScreen.showPendingAlert(screen)) {
                    CmsUtils.dismissProgressDialog();
                    (screen.uiHelper = new RetryCountDownTimer(screen, 1)).start();
                }
                super.onPostExecute(resultText);
                return;
            }
            default: {
                String resultText = (String) result;
                if (CmsTataOtpScreen.showPendingAlert(screen)) {
                    CmsUtils.dismissProgressDialog();
                    (screen.uiHelper = new RetryCountDownTimer(screen, 1)).start();
                }
                super.onPostExecute(resultText);
                return;
            }
        }
    }
}
