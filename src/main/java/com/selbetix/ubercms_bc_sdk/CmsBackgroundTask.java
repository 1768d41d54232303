/*
 * Runs one of three network lookups off the main thread for a CmsTataCapitalNewScreen, chosen by
 * taskType: 0 fetches a demand and returns its due amount, 1 posts a scanned QR request and
 * returns the accepted data as JSON text, and any other value repeats the demand fetch.
 * onPreExecute shows a progress dialog and empties SessionData.errorMessage. doInBackground posts
 * the request through CmsHttpRequests and returns a String or null, possibly leaving a message in
 * SessionData.errorMessage. onPostExecute runs back on the main thread and acts only when
 * showPendingAlert returns true for the screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.JsonElement;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;


import com.selbetix.ubercms_bc_sdk.cmsdata.QrScanResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.data.DemandFetchRequest;
import com.selbetix.ubercms_bc_sdk.data.QrScanRequest;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;
import java.io.Serializable;

public final class CmsBackgroundTask extends AsyncTask {
    /**
     * Supplies the Gson instance, the context for HTTP and dialogs, the input fields read in
     * onPostExecute and the navigation calls.
     */
    public final CmsTataCapitalNewScreen screen;
    /**
     * Chooses the branch in all three callbacks; 0 and 1 have their own flows, and every other
     * value takes the default branch.
     */
    public final int taskType;

    public CmsBackgroundTask(CmsTataCapitalNewScreen screen, int taskType) {
        this.taskType = taskType;
        this.screen = screen;
    }

    @Override
    public final void onPreExecute() {
        // Every branch does the same: it closes any dialog still open, empties the shared error so
        // the blank test in doInBackground's catch starts clean, then shows a new dialog on the
        // screen.
        switch (taskType) {
            case 0: {
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(screen.selfRef);
                return;
            }
            case 1: {
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(screen.selfRef);
                return;
            }
            default: {
                CmsUtils.dismissProgressDialog();
                SessionData.errorMessage = "";
                CmsUtils.showProgressDialog(screen.selfRef);
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] paramsArray) {
        switch (taskType) {
            case 0: {
                // The params must be a DemandFetchRequest array at runtime; this cast comes before
                // the try, so a ClassCastException here leaves the method instead of becoming an
                // error message.
                DemandFetchRequest[] requests = (DemandFetchRequest[]) paramsArray;
                try {
                    String jsonBody = "";
                    // An empty params array throws here; the catch below records the exception
                    // text and the method returns null.
                    DemandFetchRequest requestPayload = requests[0];
                    String endpointUrl = "https://cms-api.example/corporateservice/api/cms/lender/demand/fetch";
                    // The URL is a constant, so only a null payload leaves jsonBody empty; that
                    // case and a null stream both return null without setting any message.
                    if (CmsUtils.isNotBlank(endpointUrl) && requestPayload != null) {
                        jsonBody = screen.gson.toJson(requestPayload);
                    }
                    if (CmsUtils.isNotBlank(jsonBody)) {
                        // Sends the JSON through postEncryptedJson with the screen as context and
                        // reads the reply from the returned stream.
                        InputStream responseStream = CmsHttpRequests.postEncryptedJson(screen.selfRef, endpointUrl, jsonBody);
                        if (responseStream != null) {
                            // The batch found: its amount (a refusal leaves its message).
                            CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJson(responseStream, CmsResponseModel.class);
                            if (reply != null) {
                                JsonElement data = reply.accepted();
                                // Reads the due member of the accepted data as a string, e.g. data
                                // of {"due":"1500.00"} gives "1500.00"; if due is missing, get
                                // yields null, getAsString then throws, and the catch records that
                                // exception.
                                return data == null ? null : data.getAsJsonObject().get("due").getAsString();
                            }
                            // Reached only when the body parsed to null; the string resource
                            // replaces any earlier message.
                            SessionData.errorMessage = screen.getString(StringIds.response_null);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A message already set earlier in this run is kept; otherwise the exception's
                    // toString becomes the message.
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = ex.toString();
                    }
                }
                return null;
            }
            case 1: {
                // Same flow as the demand fetch but with a QrScanRequest array and the QR scan
                // endpoint; the cast has the same precondition.
                QrScanRequest[] requests = (QrScanRequest[]) paramsArray;
                try {
                    String jsonBody = "";
                    QrScanRequest requestPayload = requests[0];
                    String endpointUrl = "https://cms-api.example/corporateservice/api/cms/collectCash/qrscan";
                    if (CmsUtils.isNotBlank(endpointUrl) && requestPayload != null) {
                        jsonBody = screen.gson.toJson(requestPayload);
                    }
                    if (CmsUtils.isNotBlank(jsonBody)) {
                        InputStream responseStream = CmsHttpRequests.postEncryptedJson(screen.selfRef, endpointUrl, jsonBody);
                        if (responseStream != null) {
                            // The demand the QR names, as its JSON (a refusal leaves its message).
                            CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJson(responseStream, CmsResponseModel.class);
                            if (reply != null) {
                                JsonElement data = reply.accepted();
                                // Returns the whole accepted element written back as JSON text,
                                // which onPostExecute parses into a QrScanResponse.
                                return data == null ? null : data.toString();
                            }
                            SessionData.errorMessage = screen.getString(StringIds.response_null);
                        }
                    }
                } catch (Exception ex) {
                    // This catch prints no stack trace; it only records the message.
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = ex.toString();
                    }
                }
                return null;
            }
            default: {
                // Same as case 0, with the same endpoint and the same due member returned; only
                // onPostExecute treats its result differently.
                DemandFetchRequest[] requests = (DemandFetchRequest[]) paramsArray;
                try {
                    String jsonBody = "";
                    DemandFetchRequest requestPayload = requests[0];
                    String endpointUrl = "https://cms-api.example/corporateservice/api/cms/lender/demand/fetch";
                    if (CmsUtils.isNotBlank(endpointUrl) && requestPayload != null) {
                        jsonBody = screen.gson.toJson(requestPayload);
                    }
                    if (CmsUtils.isNotBlank(jsonBody)) {
                        InputStream responseStream = CmsHttpRequests.postEncryptedJson(screen.selfRef, endpointUrl, jsonBody);
                        if (responseStream != null) {
                            // The loan found: its amount due (a refusal leaves its message).
                            CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJson(responseStream, CmsResponseModel.class);
                            if (reply != null) {
                                JsonElement data = reply.accepted();
                                return data == null ? null : data.getAsJsonObject().get("due").getAsString();
                            }
                            SessionData.errorMessage = screen.getString(StringIds.response_null);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = ex.toString();
                    }
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // doInBackground returns null, or the batch's amount or the QR's demand (a String), so every (String) cast passes. Each branch navigates
        // only when showPendingAlert returns true.
        switch (taskType) {
            case 0: {
                super.onPostExecute((String) result);
                if (CmsTataCapitalNewScreen.showPendingAlert(screen)) {
                    CmsUtils.dismissProgressDialog();
                    Intent intent = new Intent(screen.selfRef, CmsTataDenominationsScreen.class);
                    // FLAG_ACTIVITY_FORWARD_RESULT hands the result this screen owes its caller on
                    // to the next screen, which matters because this screen finishes right after.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    String.valueOf(0);
                    // The merchant id arrives as an int extra (0 when absent) and is forwarded as
                    // a String, e.g. 42 becomes "42".
                    intent.putExtra("SUPER_MERCHANTID", String.valueOf(screen.getIntent().getIntExtra("SUPER_MERCHANTID", 0)));
                    intent.putExtra("AMOUNT", (String) result);
                    // IMEI, LATITUDE and LONGITUDE are put as explicit nulls, so the keys exist
                    // but hold no value.
                    intent.putExtra("IMEI", (String) null);
                    intent.putExtra("LATITUDE", (Serializable) null);
                    intent.putExtra("LONGITUDE", (Serializable) null);
                    String mobile = screen.mobileField.getText().toString().trim();
                    intent.putExtra("MOBILE_NUMBER", mobile);
                    String email = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(screen.emailField);
                    // EMAIL_ID is added only for a non-blank email, so the next screen otherwise
                    // finds no such key.
                    if (CmsUtils.isNotBlank(email)) {
                        intent.putExtra("EMAIL_ID", email);
                    }
                    String batchId = screen.batchIdField.getText().toString().trim();
                    intent.putExtra("BATCH_ID", batchId);
                    screen.startActivity(intent);
                    // Finishing removes this screen from the back stack once the denomination
                    // screen is started.
                    screen.finish();
                }
                return;
            }
            case 1: {
                String result2 = (String) result;
                if (CmsTataCapitalNewScreen.showPendingAlert(screen)) {
                    CmsUtils.dismissProgressDialog();
                    Intent intent = new Intent(screen.selfRef, CmsTataCapitalScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    // The JSON text from doInBackground is turned back into a QrScanResponse and
                    // carried as a single extra.
                    intent.putExtra("RESP_MODEL", screen.gson.fromJson(result2, QrScanResponse.class));
                    // Here the merchant id is forwarded as an int, unlike the String form that
                    // case 0 sends.
                    intent.putExtra("SUPER_MERCHANTID", screen.getIntent().getIntExtra("SUPER_MERCHANTID", 0));
                    screen.startActivity(intent);
                    screen.finish();
                }
                // AsyncTask's own onPostExecute does nothing, so calling it after navigation
                // instead of first changes nothing.
                super.onPostExecute(result2);
                return;
            }
            // Any other type (the loan lookup) closes the dialog and shows the loan's amount due on this screen.
            default: {
                super.onPostExecute((String) result);
                if (CmsTataCapitalNewScreen.showPendingAlert(screen)) {
                    CmsUtils.dismissProgressDialog();
                    // TextView shows a null text as empty, so a null result clears the field.
                    screen.outstandingAmountField.setText((String) result);
                }
                return;
            }
        }
    }
}
