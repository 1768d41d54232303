/*
 * Handles the reply to an OTP verification for a given step and moves the sender through
 * verification. On STCODE 0 an AADHAAR step opens the PAN dialog, an AADHAAR_RESEND step only
 * shows a toast, and any other step loads the sender and recipients like the send-money listener.
 * Codes 6 and 7 reopen the Aadhaar or PAN dialog. The activity's shared bottom sheet is dismissed
 * before a new dialog is shown, except after a resend.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.StringIds;
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The step given at construction selects the success path and whether the sheet is dismissed.
 */
public final class VerifyOtpResponseListener implements StringRequestListener {
    public final DMRCMNBMTSend activity;
    public final DMRCMNBMTSend.VerificationType step;

    public VerifyOtpResponseListener(DMRCMNBMTSend activity, DMRCMNBMTSend.VerificationType step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onError(ANError error) {
        // In the Android Networking library a code of 0 marks a failure without an HTTP response,
        // so no body is logged then.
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
        // An empty reply leaves everything as is, with the progress dialog already closed.
        if (!response.isEmpty()) {
            try {
                // The JSON between the first '{' and the last '}' is parsed; with no brace the
                // substring call throws into the catch.
                JSONObject mainObj = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));

                JSONObject jsonObj = mainObj.getJSONObject("MRRESP");
                int status = jsonObj.getInt("STCODE");
                if (status == 0) {
                    // A resend leaves the current sheet open; every other step closes it, with a
                    // null check because the activity field may be unset.
                    if (step != DMRCMNBMTSend.VerificationType.AADHAAR_RESEND) {
                        if (activity.bottomSheetDialog != null) {
                            activity.bottomSheetDialog.dismiss();
                        }
                    }
                    if (step == DMRCMNBMTSend.VerificationType.AADHAAR) {
                        // A verified Aadhaar OTP leads straight on to the PAN step.
                        activity.showAadhaarPanDialog(DMRCMNBMTSend.VerificationType.PAN);
                    } else if (step == DMRCMNBMTSend.VerificationType.AADHAAR_RESEND) {
                        Toast.makeText(activity, "Resend OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        // For OTP, PAN or any other step, STMSG must be an object holding the
                        // sender fields; a missing key throws into the catch after the sheet is
                        // already dismissed.
                        final JSONObject stMsgObject = jsonObj.getJSONObject("STMSG");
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

                        // RECP may be an array or one object, and recipients are appended to the
                        // static list without clearing it; without RECP the list view is left as
                        // it was.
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
                            if (DMRCMNBMTSend.arraylist.isEmpty()) {
                                activity.notFoundText.setVisibility(View.VISIBLE);
                                activity.swipe_refresh_layout.setVisibility(View.GONE);
                            } else {
                                activity.setupRecyclerView();
                            }
                        }
                        // Unlike the send-money listener, this path does not touch sendAmount,
                        // feeAmount or pending_count.
                        activity.invalidateOptionsMenu();
                        activity.rllayout.setVisibility(View.GONE);
                        activity.senderDetailLayout.setVisibility(View.VISIBLE);
                    }
                } else if (status == 6) {
                    if (activity.bottomSheetDialog != null) {
                        activity.bottomSheetDialog.dismiss();
                    }
                    activity.showAadhaarPanDialog(DMRCMNBMTSend.VerificationType.AADHAAR);
                } else if (status == 7) {
                    if (activity.bottomSheetDialog != null) {
                        activity.bottomSheetDialog.dismiss();
                    }
                    activity.showAadhaarPanDialog(DMRCMNBMTSend.VerificationType.PAN);
                } else {
                    // Any other code shows STMSG and leaves the current sheet open.
                    DMRCMNBasePage.showErrorDialog(activity, jsonObj.getString("STMSG"));
                }
            } catch (Exception ex) {
                // Parse errors, missing keys or wrong types land here and show the generic error.
                ex.printStackTrace();
                DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.common_error));
                BasePage.dismissProgressDialog();
            }
        }
    }
}
