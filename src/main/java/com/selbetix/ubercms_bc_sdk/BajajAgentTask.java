/*
 * Runs one of two background network calls for the agent screen, chosen by the taskId given at
 * construction: 0 posts a bill-fetch request, and any other value posts a payment-initiation
 * request. onPreExecute clears SessionState.errorMessage and shows a progress indicator on the
 * screen's activity. doInBackground serialises the first array element with the screen's gson,
 * posts it, and records failures only in SessionState.errorMessage. onPostExecute then lets
 * BajajAgentScreen.showPendingMessage decide what happens next. The return value is null in every
 * case, so the shared static message is the only channel for errors and must be cleared before
 * each run.
 */
package com.selbetix.ubercms_bc_sdk;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import android.view.View;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionState;
import com.selbetix.ubercms_bc_sdk.data.ApiResponse;
import com.selbetix.ubercms_bc_sdk.data.FetchBillRequest;
import com.selbetix.ubercms_bc_sdk.data.PaymentRequest;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.utils.HttpUtils;
import com.selbetix.ubercms_bc_sdk.utils.Utility;

import java.io.InputStream;
import java.util.Objects;

/**
 * taskId selects the branch in all three callbacks. The caller must pass an array of the matching
 * request type to execute, because the cast at the top of each branch sits outside the try and
 * throws ClassCastException on a mismatch.
 */
public final class BajajAgentTask extends AsyncTask {
    public final int taskId;
    public final BajajAgentScreen screen;

    public BajajAgentTask(BajajAgentScreen bajajAgentScreen, int i) {
        this.taskId = i;
        this.screen = bajajAgentScreen;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        BajajAgentScreen bajajAgentScreen = this.screen;
        switch (this.taskId) {
            case 0:
                FetchBillRequest[] requestArr = (FetchBillRequest[]) objArr;
                try {
                    MediaPlayer mediaPlayer = Utility.mediaPlayer;
                    String json = "";
                    FetchBillRequest request = requestArr[0];
                    Objects.toString(request);
                    // With a null request, json stays empty, and the check below still posts, with
                    // an empty body.
                    if (Utility.isValidString("https://api.payments.example/corporateservice/api/cms/fetchBill") && request != null) {
                        json = bajajAgentScreen.gson.toJson(request);
                    }
                    if (Utility.isValidString("https://api.payments.example/corporateservice/api/cms/fetchBill")) {
                        // A null stream from postJson counts as no response and sets the
                        // response_null message.
                        InputStream inputStream = HttpUtils.postJson(bajajAgentScreen.activity, "https://api.payments.example/corporateservice/api/cms/fetchBill", json);
                        if (inputStream != null) {
                            inputStream.toString();
                            // a response that fails to parse is reported as an error
                            if (Utility.parseResponse(inputStream, ApiResponse.class) == null) {
                                // This message is set when no response parses and replaces any earlier one.
                                // The catch below only fills an empty message.
                                SessionState.errorMessage = bajajAgentScreen.getString(StringIds.response_null);
                            }
                        } else {
                            SessionState.errorMessage = bajajAgentScreen.getString(StringIds.response_null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!Utility.isValidString(SessionState.errorMessage)) {
                        SessionState.errorMessage = e.toString();
                    }
                }
                int state = BajajAgentScreen.initialState;
                // Null is returned whether the call worked or not; success and failure differ only
                // in SessionState.errorMessage.
                return null;
            default:
                PaymentRequest[] paymentArr = (PaymentRequest[]) objArr;
                try {
                    PaymentRequest paymentRequest = paymentArr[0];
                    Objects.toString(paymentRequest);
                    // Unlike the bill fetch, nothing is posted here when the request is null or
                    // serialises to an empty string, and errorMessage then stays empty.
                    if (Utility.isValidString("https://api.payments.example/corporateservice/api/cms/genericapis/initiate/payment") && paymentRequest != null) {
                        String json = bajajAgentScreen.gson.toJson(paymentRequest);
                        paymentRequest.toString();
                        if (Utility.isValidString(json)) {
                            InputStream inputStream2 = HttpUtils.postJson(bajajAgentScreen.activity, "https://api.payments.example/corporateservice/api/cms/genericapis/initiate/payment", json);
                            // A null stream in this branch leaves errorMessage unchanged; the
                            // bill-fetch branch sets response_null in the same case.
                            if (inputStream2 != null) {
                                // onResponseReceived runs for any non-null stream, before parsing,
                                // so it also runs for replies that then fail to parse.
                                Utility.onResponseReceived(bajajAgentScreen.activity);
                                // a response that fails to parse is reported as an error
                                if (Utility.parseResponse(inputStream2, PaymentResponse.class) == null) {
                                    SessionState.errorMessage = bajajAgentScreen.getString(StringIds.response_null);
                                }
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    if (!Utility.isValidString(SessionState.errorMessage)) {
                        SessionState.errorMessage = e2.toString();
                    }
                }
                return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        BajajAgentScreen bajajAgentScreen = this.screen;
        switch (this.taskId) {
            case 0:
                // doInBackground returns null for this task, so any other value is rejected before
                // any UI change.
                if (obj != null) {
                    throw new ClassCastException();
                }
                if (BajajAgentScreen.showPendingMessage(bajajAgentScreen)) {
                    MediaPlayer mediaPlayer = Utility.mediaPlayer;
                    // The agent layout is shown and the radio selection reset
                    // only when showPendingMessage returns true.
                    bajajAgentScreen.agentMlLayout.setVisibility(View.VISIBLE);
                    bajajAgentScreen.agentRadioGroup.clearCheck();
                    // When showPendingMessage returns false, this branch leaves the progress
                    // indicator showing.
                    Utility.dismissProgress();
                }
                super.onPostExecute(null);
                return;
            default:
                // The result is ignored here, so the payment branch dismisses the progress
                // indicator either way.
                BajajAgentScreen.showPendingMessage(bajajAgentScreen);
                Utility.dismissProgress();
                super.onPostExecute(obj);
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.taskId) {
            case 0:
                // The background steps fill errorMessage only when it is empty, so clearing it
                // first keeps a message from an earlier run from hiding this run's error.
                SessionState.errorMessage = "";
                Utility.dismissProgress();
                Utility.showProgress(this.screen.activity);
                break;
            default:
                SessionState.errorMessage = "";
                // For the payment task, an exception while swapping the progress indicator is
                // caught and dropped, so execution still goes on to doInBackground; the bill-fetch
                // branch has no such guard.
                try {
                    Utility.dismissProgress();
                    Utility.showProgress(this.screen.activity);
                    break;
                } catch (Exception e) {
                    e.toString();
                    MediaPlayer mediaPlayer = Utility.mediaPlayer;
                    break;
                }
        }
    }
}
