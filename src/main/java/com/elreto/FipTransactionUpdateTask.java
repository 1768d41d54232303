/*
 * Builds an FIPTU request from the activity's amount, its selected transaction type and the
 * customer mobile, plus the response JSON and status string this task holds. It wraps the request
 * in a SOAP envelope for FIP_TransactionUpdate and posts it at high priority. The reply goes to
 * ApiResponseHandler in mode 4. A progress dialog is shown before the request is built.
 */
package com.elreto;

import android.text.TextUtils;

import com.norvalia.BasePage;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;

import org.json.JSONObject;

/**
 * Sends the final FIP transaction update to the server.
 */
public final class FipTransactionUpdateTask implements Runnable {

    /**
     * Only read: the amount field, the type labels and the pay-type spinner supply values for the
     * request.
     */
    public final FingPeMATMActivity activity;
    public final JSONObject responseJson;
    public final String trnStatus;

    public FipTransactionUpdateTask(FingPeMATMActivity activity,
                              JSONObject responseJson,
                              String trnStatus) {
        this.activity = activity;
        this.responseJson = responseJson;
        this.trnStatus = trnStatus;
    }

    @Override
    public final void run() {
        FingPeMATMActivity act = activity;
        BasePage.showProgressDialog(act);

        StringBuilder requestXml = new StringBuilder("<MRREQ><REQTYPE>FIPTU</REQTYPE><MOBILENO>");
        // The helper gets the tag text that separates the mobile number, the password and the
        // amount. The amount appended next relies on the builder ending inside AMT. TRNTYPE is
        // looked up in typeLabels by spinner position, so the array needs an entry for every
        // spinner item. A position of -1, meaning nothing is selected, would throw.
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendMobileAndPin(requestXml, "</MOBILENO><SMSPWD>", "</SMSPWD><AMT>");
        // Amount, customer mobile, the response JSON and trnStatus are HTML-encoded.
        requestXml.append(TextUtils.htmlEncode(act.amountField.getText().toString()))
                .append("</AMT><TRNTYPE>")
                .append(act.typeLabels[act.payTypeSpinner.getSelectedItemPosition()])
                .append("</TRNTYPE><CM>")
                .append(TextUtils.htmlEncode(act.mobileField.getText().toString()))
                .append("</CM><RESPARA>")
                .append(TextUtils.htmlEncode(responseJson.toString()))
                .append("</RESPARA><REQPARA>")
                .append(TextUtils.htmlEncode(trnStatus))
                .append("</REQPARA><RC>0</RC><REFNO>")
                .append(TextUtils.htmlEncode(trnStatus))
                .append("</REFNO></MRREQ>");

        // The same operation name is passed to buildSoapEnvelope and to withEnvelope, so keep the
        // two in step if it changes.
        String envelope = BasePage.buildSoapEnvelope(requestXml.toString(), "FIP_TransactionUpdate");
        // getAsString queues the request and returns at once. The response string arrives later at
        // ApiResponseHandler, which is given this task and mode 4.
        androidx.navigation.RequestHelper.withEnvelope(envelope,
                        AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx")
                                .setContentType("application/soap+xml"),
                        "FIP_TransactionUpdate")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new ApiResponseHandler(this, 4));
    }
}
