/*
 * Handles the reply to the sender lookup request and drives the screen from its STCODE. Code 0
 * saves the sender into SenderPreferences, fills the sender labels and amount fields, and appends
 * recipients to the shared static list. It then swaps the input layout for the sender detail
 * layout. Codes 2 to 5 lead to a message with a callback, a customer OTP resend, the KYC dialog or
 * the OTP dialog, and any other code shows STMSG and restores the input layout. The activity's
 * pending_count is set to 1, 2 or 0 along these paths.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.StringIds;
import com.elreto.ResponseCallback;
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sender mobile is kept only to pass to the KYC dialog when STCODE is 4.
 */
public final class SendMoneyResponseListener implements StringRequestListener {
    public final DMRCMNBMTSend activity;
    public final String senderMobile;

    public SendMoneyResponseListener(DMRCMNBMTSend activity, String senderMobile) {
        this.activity = activity;
        this.senderMobile = senderMobile;
    }

    @Override
    public void onResponse(String response) {
        // The progress dialog is closed before parsing, so it is gone even when the reply is empty
        // and nothing else happens.
        BasePage.dismissProgressDialog();
        if (!response.isEmpty()) {
            try {
                // As in the other listeners, the JSON is taken from the first '{' to the last '}'
                // of the reply, and a reply with no braces throws into the catch below.
                JSONObject mainObj = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                Log.d(activity.TAG, mainObj + "");
                JSONObject jsonObj = mainObj.getJSONObject("MRRESP");

                int stcode = jsonObj.getInt("STCODE");
                if (stcode == 0) {
                    activity.pending_count = 1;
                    // getCurrentFocus returns null when no view has focus, so the keyboard is
                    // hidden only when there is a focused view to take the window token from.
                    View vv = activity.getCurrentFocus();
                    if (vv != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
                    }

                    final JSONObject stMsgObject = jsonObj.getJSONObject("STMSG");
                    // Every listed key must be present with the right type, or JSONException is
                    // thrown before saving; once saved, a failure in a later step still leaves the
                    // preferences updated.
                    activity.senderPreferences.saveSenderDetails(
                            stMsgObject.getInt("CNO"),
                            stMsgObject.getString("CMNO"),
                            stMsgObject.getString("CNM"),
                            stMsgObject.getString("LIMIT"),
                            stMsgObject.getString("RVC"),
                            stMsgObject.getInt("IMPS"),
                            stMsgObject.getInt("NEFT"),
                            stMsgObject.getInt("LOCATION")
                    );

                    activity.senderNameText.setText(stMsgObject.getString("CNM"));
                    activity.senderMobileText.setText(stMsgObject.getString("CMNO"));
                    activity.senderLimitText.setText(stMsgObject.getString("LIMIT"));

                    // sendAmount takes IMAXAMT and feeAmount takes NMAXAMT; getDouble also accepts
                    // numeric strings and throws on anything else.
                    activity.sendAmount = stMsgObject.getDouble("IMAXAMT");
                    stMsgObject.getDouble("IMIXAMT");
                    activity.feeAmount = stMsgObject.getDouble("NMAXAMT");
                    stMsgObject.getDouble("NMIXAMT");
                    stMsgObject.getDouble("SPLITAMT");

                    // RECP may hold an array of recipients or a single recipient object; both
                    // shapes add RecipientDetails entries, and any other value adds none.
                    if (stMsgObject.has("RECP")) {
                        Object recipObj = stMsgObject.get("RECP");
                        if (recipObj instanceof JSONArray) {
                            JSONArray itemsArray = stMsgObject.getJSONArray("RECP");
                            for (int i = 0; i < itemsArray.length(); i++) {
                                JSONObject itemObj = itemsArray.getJSONObject(i);
                                final RecipientDetails result = new RecipientDetails();
                                result.recipientNo = itemObj.getString("RNO");
                                result.recipientId = itemObj.getString("RID");
                                result.recipientName = itemObj.getString("RNM");
                                result.mobileNumber = itemObj.getString("RMNO");
                                result.bankName = itemObj.getString("RBNM");
                                result.ifscCode = itemObj.getString("RIFSC");
                                result.accountNumber = itemObj.getString("RACNO");
                                itemObj.getInt("ASTATUS");
                                // Entries are appended to the static list, which this method does
                                // not clear first.
                                DMRCMNBMTSend.arraylist.add(result);
                            }
                        } else if (recipObj instanceof JSONObject) {
                            JSONObject itemObj = stMsgObject.getJSONObject("RECP");
                            final RecipientDetails result = new RecipientDetails();
                            result.recipientNo = itemObj.getString("RNO");
                            result.recipientId = itemObj.getString("RID");
                            result.recipientName = itemObj.getString("RNM");
                            result.mobileNumber = itemObj.getString("RMNO");
                            result.bankName = itemObj.getString("RBNM");
                            result.ifscCode = itemObj.getString("RIFSC");
                            result.accountNumber = itemObj.getString("RACNO");
                            itemObj.getInt("ASTATUS");
                            DMRCMNBMTSend.arraylist.add(result);
                        }
                        // This empty check runs only when RECP is present, so with no RECP key
                        // neither the not-found text nor the recycler view is updated.
                        if (DMRCMNBMTSend.arraylist.isEmpty()) {
                            activity.notFoundText.setVisibility(View.VISIBLE);
                            activity.swipe_refresh_layout.setVisibility(View.GONE);
                        } else {
                            activity.setupRecyclerView();
                        }
                    }
                    activity.invalidateOptionsMenu();
                    activity.rllayout.setVisibility(View.GONE);
                    activity.senderDetailLayout.setVisibility(View.VISIBLE);
                } else if (stcode == 2) {
                    // Code 2 shows STMSG in a dialog that takes a ResponseCallback built from this
                    // listener and the value 23.
                    DMRCMNBasePage.showErrorDialogWithListener(activity, jsonObj.getString("STMSG"),
                            new ResponseCallback(this, 23));
                } else if (stcode == 3) {
                    // Code 3 reveals the OTP field and resend link, sets pending_count to 2, shows
                    // STMSG, and at once posts a DMRCMN_ResendCOTP request for the typed mobile
                    // number with the bank partner code.
                    activity.senderOtp.setVisibility(View.VISIBLE);
                    activity.resendOtpText.setVisibility(View.VISIBLE);
                    activity.pending_count = 2;
                    DMRCMNBasePage.showErrorDialog(activity, jsonObj.getString("STMSG"));
                    DMRCMNBMTSend.postSoapRequest(activity, BasePage.buildSoapEnvelope(
                            "<MRREQ>" + "<REQTYPE>DMRCO</REQTYPE>" +
                                    "<MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO>" +
                                    "<SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD>" +
                                    "<CM>" + escapeXml(activity.mobInput.getText().toString()) + "</CM>" +
                                    "<SPTP>" + AppState.emptyString + "</SPTP>" +
                                    "<LT>" + AppPrefs.getLatitude() + "</LT>" +
                                    "<LG>" + AppPrefs.getLongitude() + "</LG>" +
                                    "<GAC>" + AppPrefs.getAccuracy() + "</GAC>" +
                                    "<BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP>" + "</MRREQ>",
                            "DMRCMN_ResendCOTP"), "DMRCMN_ResendCOTP");
                } else if (stcode == 4) {
                    // Code 4 opens KYC for the mobile number this listener was created with, not
                    // the current field text.
                    DMRCMNBMTSend.showKycDialog(activity, senderMobile);
                } else if (stcode == 5) {
                    activity.showDbOtpDialog(DMRCMNBMTSend.VerificationType.OTP);
                } else {
                    // Any other code, including 1 and negative values, shows STMSG and keeps the
                    // user on the input layout.
                    DMRCMNBasePage.showErrorDialog(activity, jsonObj.getString("STMSG"));
                    activity.rllayout.setVisibility(View.VISIBLE);
                    activity.senderDetailLayout.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                // A parse failure, a missing key or a wrong type lands here; pending_count is
                // reset to 0 and the generic error is shown, but UI changes made before the throw
                // stay.
                ex.printStackTrace();
                DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.common_error));
                activity.pending_count = 0;
            }
        }
    }

    @Override
    public void onError(ANError error) {
        // Unlike the OTP listeners, this one dismisses the progress dialog before logging and also
        // resets pending_count to 0.
        BasePage.dismissProgressDialog();
        if (error.getErrorCode() != 0) {
            Log.d(activity.TAG, "onError errorCode : " + error.getErrorCode());
            Log.d(activity.TAG, "onError errorBody : " + error.getErrorBody());
            Log.d(activity.TAG, "onError errorDetail : " + error.getErrorDetail());
        } else {
            Log.d(activity.TAG, "onError errorDetail : " + error.getErrorDetail());
        }
        DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.common_error));
        activity.pending_count = 0;
    }

    /**
     * Same entity replacement as in KycSubmitClickListener: the five XML special characters become
     * entities, so "a<b" is sent as "a&lt;b"; null input throws.
     */
    private static String escapeXml(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c); break;
            }
        }
        return out.toString();
    }
}
