/*
 * Handles the replies and failures of two sender requests made from the NPPMTSend activity,
 * picking the handler by the step number given at construction. Step 0 goes to setAnswer, and any
 * other step goes to setAnswerRecord; errors from either step go to acceptNotification. Each
 * handler first dismisses the shared progress dialog. It then cuts the JSON object out of the raw
 * response text, reads its MRRESP object and branches on the integer STCODE. Results are written
 * straight into the fields and views of the activity held in sender, including kycpageIndex: parse
 * and network failures reset it to 0, and setAnswerRecord sets it to 1 on success or 2 when an OTP
 * is needed.
 */
package com.solritra.nppmoneytransfer;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.StringIds;
import com.elreto.ResponseCallback;
import com.solritra.nppmoneytransfer.Beans.NppRecipientRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance serves one request and keeps no state beyond the three constructor values.
 */
public final class MoneySendResponseListener implements StringRequestListener {
    /**
     * 0 selects setAnswer and any other value selects setAnswerRecord; onError does not depend on
     * it.
     */
    public final int step;
    public final NPPMTSend sender;
    /**
     * Text handed to the handlers: setAnswer puts it in the getSenderMobile field, and
     * setAnswerRecord passes it to showKycDialog on STCODE 4.
     */
    public final String value;

    /**
     * The arguments come in the order activity, value, step, which differs from the order of the
     * fields.
     */
    public MoneySendResponseListener(NPPMTSend nppmtSend, String str, int i) {
        this.step = i;
        this.sender = nppmtSend;
        this.value = str;
    }

    @Override // com.androidnetworking.interfaces.StringRequestListener
    public final void onError(ANError error) {
        // Both branches call acceptNotification, so every step gets the same error handling.
        switch (this.step) {
            case 0:
                acceptNotification(error);
                return;
            default:
                acceptNotification(error);
                return;
        }
    }

    @Override // com.androidnetworking.interfaces.StringRequestListener
    public final void onResponse(String str) {
        String value = this.value;

        switch (step) {
            case 0:
                setAnswer(str, value);
                return;
            default:
                setAnswerRecord(str, value);
                return;
        }
    }

    /**
     * Handles the step-0 reply. STCODE 0 hides the keyboard, shows value in the sender mobile
     * field and closes dialogg. It then shows a success dialog with a ResponseCallback when
     * isCapturing is set, or otherwise opens the registration dialog for sender.mobile. Any other
     * code shows STMSG as an error.
     */
    public void setAnswer(String response, String value) {
        // The progress dialog is dismissed before the empty check, so it also closes for an empty
        // reply.
        BasePage.dismissProgressDialog();
        NPPMTSend sender = this.sender;
        // An empty reply returns quietly, with no dialog and no state change.
        if (response.isEmpty()) return;
        try {
            // Keeps the text from the first '{' to the last '}'. For example,
            // "<x>{"MRRESP":{...}}</x>" yields just the inner JSON. If a brace is missing,
            // substring or the JSONObject constructor throws, and the outer catch reports the
            // common error.
            JSONObject object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
            Log.d(sender.TAG, "" + object);
            // A missing MRRESP object or STCODE key throws JSONException, which ends in the catch
            // below.
            JSONObject result = object.getJSONObject("MRRESP");
            int code = result.getInt("STCODE");
            if (code == 0) {
                View currentFocus = sender.getCurrentFocus();
                // The soft keyboard can only be hidden through the window token of a focused view,
                // so nothing is hidden when no view has focus.
                if (currentFocus != null) {
                    ((InputMethodManager) sender.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                sender.getSenderMobile.setText(value);
                Dialog dialog = sender.dialogg;
                if (dialog != null) dialog.dismiss();
                // With isCapturing set, a success dialog with a callback is shown; otherwise the
                // registration dialog opens.
                if (sender.isCapturing) {
                    try {
                        NPPBasePage.showSuccessDialogWithCallback(sender, result.getString("STMSG"), new ResponseCallback(this, 28));
                    } catch (Exception e) {
                        // If the success dialog cannot be shown, for example because STMSG is
                        // missing, the field falls back to sender.mobile, a customer login is
                        // requested for that number, and the exception message is shown as a
                        // toast.
                        sender.getSenderMobile.setText(sender.mobile);
                        sender.requestCustomerLogin(sender.mobile);
                        Toast.makeText(sender.objBse, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    sender.showRegistrationDialog(sender.mobile);
                }
            } else {
                // A non-zero STCODE only shows the server message here and leaves kycpageIndex as
                // it was.
                NPPBasePage.showErrorDialog(sender, result.getString("STMSG"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            NPPBasePage.showErrorDialog(sender, sender.getResources().getString(StringIds.common_error));
            // Any parse failure resets kycpageIndex to 0, as acceptNotification does for network
            // errors.
            sender.kycpageIndex = 0;
        }
    }
    /**
     * Handles replies for every step other than 0. STCODE 0 loads the sender details and
     * recipients and switches to the verified-sender layout. Code 2 shows STMSG with a
     * CallbackHandler. Code 3 reveals the OTP field and resend link and sends a resend request.
     * Code 4 opens the KYC dialog for value. Any other code shows STMSG and returns to the
     * number-entry layout.
     */
    public void setAnswerRecord(String response, String value) {
        BasePage.dismissProgressDialog();
        NPPMTSend nppmtSend = this.sender;
        if (!response.isEmpty()) {
            try {
                String substring = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                JSONObject object = new JSONObject(substring);
                Log.d(nppmtSend.TAG, "" + object);
                JSONObject result = object.getJSONObject("MRRESP");
                int code = result.getInt("STCODE");
                if (code == 0) {
                    // kycpageIndex is set before any details are read; if a later read throws, the
                    // catch puts it back to 0.
                    nppmtSend.kycpageIndex = 1;
                    View currentFocus = nppmtSend.getCurrentFocus();
                    if (currentFocus != null) {
                        ((InputMethodManager) nppmtSend.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    // On success STMSG is an object holding the sender details, not the message
                    // string that the other codes carry.
                    JSONObject details = result.getJSONObject("STMSG");
                    // The details are saved through objPref before any view is filled; if any of
                    // these eight keys is missing, the call throws and all the view updates are
                    // skipped.
                    nppmtSend.objPref.saveSenderDetails(details.getInt("CNO"), details.getString("CMNO"), details.getString("CNM"), details.getString("LIMIT"), details.getString("RVC"), details.getInt("IMPS"), details.getInt("NEFT"), details.getInt("LOCATION"));
                    nppmtSend.txtSenderName.setText(details.getString("CNM"));
                    nppmtSend.txtSenderMobile.setText(details.getString("CMNO"));
                    nppmtSend.txtRemSenLimit.setText(details.getString("LIMIT"));
                    // Without a RECP key, the recipient list and its views are left untouched.
                    if (details.has("RECP")) {
                        // RECP is an array for several recipients and a single object for one
                        Object recp = details.get("RECP");
                        if (recp instanceof JSONArray) {
                            // Records are appended to beneficiaries without clearing it first, so
                            // records already in the list stay. For example, an array of two
                            // recipients adds two records.
                            JSONArray recipients = details.getJSONArray("RECP");
                            for (int index = 0; index < recipients.length(); index++) {
                                JSONObject item = recipients.getJSONObject(index);
                                NppRecipientRecord record = new NppRecipientRecord();
                                record.recipientNo = item.getString("RNO");
                                record.recipientId = item.getString("RID");
                                record.recipientNameValue = item.getString("RNM");
                                record.mobileNumber = item.getString("RMNO");
                                record.bankNameValue = item.getString("RBNM");
                                record.ifscValue = item.getString("RIFSC");
                                record.accountNo = item.getString("RACNO");
                                record.verifiedStatus = item.getInt("ASTATUS");
                                nppmtSend.beneficiaries.add(record);
                            }
                        } else if (recp instanceof JSONObject) {
                            // A single recipient arrives as a plain object and adds exactly one
                            // record.
                            JSONObject item = details.getJSONObject("RECP");
                            NppRecipientRecord record = new NppRecipientRecord();
                            record.recipientNo = item.getString("RNO");
                            record.recipientId = item.getString("RID");
                            record.recipientNameValue = item.getString("RNM");
                            record.mobileNumber = item.getString("RMNO");
                            record.bankNameValue = item.getString("RBNM");
                            record.ifscValue = item.getString("RIFSC");
                            record.accountNo = item.getString("RACNO");
                            record.verifiedStatus = item.getInt("ASTATUS");
                            nppmtSend.beneficiaries.add(record);
                        }
                        ArrayList arrayList = nppmtSend.beneficiaries;
                        // Checked after adding. If RECP is neither an array nor an object, nothing
                        // is added, and an empty list shows nofound and hides the swipe-refresh
                        // layout.
                        if (arrayList == null || arrayList.size() <= 0) {
                            nppmtSend.nofound.setVisibility(View.VISIBLE);
                            nppmtSend.swipeRefreshLayout.setVisibility(View.GONE);
                        } else {
                            NPPMTSend.setupRecyclerView(nppmtSend);
                        }
                    }
                    // Runs for STCODE 0 whether or not RECP was present.
                    nppmtSend.invalidateOptionsMenu();
                    nppmtSend.llsendNumber.setVisibility(View.GONE);
                    nppmtSend.llVerifysender.setVisibility(View.VISIBLE);
                } else if (code == 2) {
                    // Code 2 shows the message with a callback instead of a plain error dialog.
                    NPPBasePage.showErrorDialogWithCallback(nppmtSend, result.getString("STMSG"), new CallbackHandler(this, 2));
                } else if (code == 3) {
                    // Code 3 reveals the OTP input and the resend link, and sets kycpageIndex to 2
                    // before sending the resend request.
                    nppmtSend.edSMSPin.setVisibility(View.VISIBLE);
                    nppmtSend.txtResendOTP.setVisibility(View.VISIBLE);
                    nppmtSend.kycpageIndex = 2;
                    NPPBasePage.showErrorDialog(nppmtSend, result.getString("STMSG"));
                    String senderMobile = nppmtSend.getSenderMobile.getText().toString();
                    String debug = NPPMTSend.senderMobileNo;
                    // The resend request uses the text currently in getSenderMobile rather than
                    // value; it is sent as NPP_ResendCOTP under the tag NTD_ResendCOTP.
                    NPPMTSend.sendSoapRequest(nppmtSend, BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildPaymentRequest("NRCOTP", senderMobile), "NPP_ResendCOTP"), "NTD_ResendCOTP");
                } else if (code == 4) {
                    NPPMTSend.showKycDialog(nppmtSend, value);
                } else {
                    // Any other code shows the message, brings back the number-entry layout and
                    // hides the verify layout.
                    NPPBasePage.showErrorDialog(nppmtSend, result.getString("STMSG"));
                    nppmtSend.llsendNumber.setVisibility(View.VISIBLE);
                    nppmtSend.llVerifysender.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                NPPBasePage.showErrorDialog(nppmtSend, nppmtSend.getResources().getString(StringIds.common_error));
                nppmtSend.kycpageIndex = 0;
            }
        }
    }

    /**
     * Shared failure path for both steps: it dismisses the progress dialog, logs the error, shows
     * the common error dialog and resets kycpageIndex to 0.
     */
    public final void acceptNotification(ANError error) {
        BasePage.dismissProgressDialog();
        NPPMTSend sender = this.sender;
        // The error code and body are logged only when the error code is non-zero; with code 0,
        // only the error detail is logged.
        if (error.getErrorCode() != 0) {
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode(error, new StringBuilder("onError errorCode : "), sender.TAG);
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody(error, new StringBuilder("onError errorBody : "), sender.TAG);
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", error, sender.TAG);
        } else {
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", error, sender.TAG);
        }
        NPPBasePage.showErrorDialog(sender, sender.getResources().getString(StringIds.common_error));
        sender.kycpageIndex = 0;
    }

}
