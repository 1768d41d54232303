/*
 * Handles the string result of a network request for the courier report screen, with presenterId
 * choosing between two flows. Failures are logged under one tag and end in the generic common
 * error dialog. A successful reply is parsed as JSON wrapped in an MRRESP object whose STCODE and
 * STMSG decide the result: flow 0 shows STMSG with a follow-up action, while any other flow
 * decodes STMSG from Base64 into a receipt and offers Print and Share choices. Every path closes
 * the shared progress dialog before showing a single dialog.
 */
package com.elreto;

import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.CommonStrings;
import com.example.commonutils.DrawableIds;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class ReceiptResponseListener implements StringRequestListener {
    /**
     * Chooses the flow in both callbacks: 0 selects the first branch, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int presenterId;
    /**
     * Screen used both to look up the common error string and as the owner of every dialog shown
     * here.
     */
    public final CourierReportActivity activity;

    public ReceiptResponseListener(CourierReportActivity activity, int presenterId) {
        this.presenterId = presenterId;
        this.activity = activity;
    }

    @Override
    public final void onError(ANError anError) {
        // Both branches do the same work, so presenterId has no effect on how errors are handled.
        switch (presenterId) {
            case 0:
                {
                    // With a non-zero code, the nested helpers run innermost first, handling code,
                    // then body, then detail on one builder under the shared tag; otherwise only
                    // the detail is logged.
                    if (anError.getErrorCode() != 0) {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(anError,
                                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(anError,
                                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(anError,
                                new StringBuilder("onError errorCode : "), "PayUMoneySDK Sample",
                                "onError errorBody : "), "PayUMoneySDK Sample", "onError errorDetail : "),
                                "PayUMoneySDK Sample");
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(anError,
                                new StringBuilder("onError errorDetail : "), "PayUMoneySDK Sample");
                    }
                    // The progress dialog is dismissed before the error dialog appears, so it does
                    // not sit over it.
                    BasePage.closeProgressDialog();
                    AppCompatActivity activity = this.activity;
                    // The server's own message is not shown here; the user sees only the generic
                    // common error string.
                    String message = activity.getResources().getString(CommonStrings.common_error);
                    BasePage.showErrorDialog(DrawableIds.error, activity, message);
                    return;
                }
            default:
                {
                    if (anError.getErrorCode() != 0) {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(anError,
                                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(anError,
                                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(anError,
                                new StringBuilder("onError errorCode : "), "PayUMoneySDK Sample",
                                "onError errorBody : "), "PayUMoneySDK Sample", "onError errorDetail : "),
                                "PayUMoneySDK Sample");
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(anError,
                                new StringBuilder("onError errorDetail : "), "PayUMoneySDK Sample");
                    }
                    BasePage.closeProgressDialog();
                    AppCompatActivity activity = this.activity;
                    String message = activity.getResources().getString(CommonStrings.common_error);
                    BasePage.showErrorDialog(DrawableIds.error, activity, message);
                    return;
                }
        }
    }

    @Override
    public final void onResponse(String responseString) {
        switch (presenterId) {
            case 0:
                {
                    AppCompatActivity activity = this.activity;
                    // The raw response is logged before any checks, so even empty or malformed
                    // replies appear in the log.
                    Log.d("PayUMoneySDK Sample", responseString);
                    // An empty response closes the progress dialog and shows the common error.
                    if (!responseString.isEmpty()) {
                        try {
                            // Closing the dialog as the first step of the try keeps it closed even
                            // when the parsing below throws.
                            BasePage.closeProgressDialog();
                            // The JSON payload lies between the first '{' and the last '}'
                            JSONObject jsonObject = new JSONObject(responseString.substring(responseString.indexOf("{"),
                                    responseString.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                            // For a reply like ok{...}END only the braced part is parsed; a reply
                            // with no '{' makes substring throw, and a missing MRRESP, STCODE or
                            // STMSG key throws JSONException, both landing in the catch below.
                            // STCODE 0 counts as success and its STMSG is shown with an action
                            // listener built from this listener and the value 12.
                            if (jsonObject.getInt("STCODE") == 0) {
                                BasePage.showDialogWithAction(activity, jsonObject.getString("STMSG"), DrawableIds.error,
                                        new DispatchClickListener(this, 12));
                            } else {
                                // Any non-zero STCODE is shown as an error using the server's
                                // STMSG text.
                                String message = jsonObject.getString("STMSG");
                                BasePage.showErrorDialog(DrawableIds.error, activity, message);
                            }
                        } catch (Exception e) {
                            // Any parse or lookup failure is reported with the generic common
                            // error; the progress dialog was already closed at the top of the try.
                            e.printStackTrace();
                            String message = activity.getResources().getString(CommonStrings.common_error);
                            BasePage.showErrorDialog(DrawableIds.error, activity, message);
                        }
                    } else {
                        // An empty body never reaches the try, so this branch closes the progress
                        // dialog itself.
                        BasePage.closeProgressDialog();
                        String message = activity.getResources().getString(CommonStrings.common_error);
                        BasePage.showErrorDialog(DrawableIds.error, activity, message);
                    }
                    return;
                }
            default:
                {
                    AppCompatActivity activity = this.activity;
                    Log.d("PayUMoneySDK Sample", responseString);
                    if (!responseString.isEmpty()) {
                        try {
                            BasePage.closeProgressDialog();
                            // The JSON payload lies between the first '{' and the last '}'
                            JSONObject jsonObject = new JSONObject(responseString.substring(responseString.indexOf("{"),
                                    responseString.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                            // Same trimming and MRRESP lookup as flow 0; here STCODE 0 means STMSG
                            // carries a Base64-encoded receipt.
                            if (jsonObject.getInt("STCODE") == 0) {
                                String encodedReceipt = jsonObject.getString("STMSG");
                                byte[] decodedBytes;
                                try {
                                    // UTF-8 is a charset every Java platform must support, and the
                                    // catch exists because getBytes(String) declares the checked
                                    // exception; malformed Base64 instead throws
                                    // IllegalArgumentException to the outer catch, which shows the
                                    // common error.
                                    decodedBytes = Base64.decode(encodedReceipt.getBytes("UTF-8"), Base64.DEFAULT);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    decodedBytes = null;
                                }
                                // The decoded bytes are read back as UTF-8 text, so an STMSG of
                                // aGk= yields the receipt hi.
                                String receipt = new String(decodedBytes, StandardCharsets.UTF_8);
                                // The test is on the encoded STMSG: an empty string decodes to no
                                // bytes and an empty receipt, so it ends in the empty-response
                                // error instead of the choice dialog.
                                if (!encodedReceipt.isEmpty()) {
                                    // Both buttons receive the same decoded receipt; their two
                                    // listeners differ only in the trailing index, 0 for Print and
                                    // 1 for Share.
                                    BasePage.showDialogWithTwoButtons(this.activity, "Receipt Generated Successfully",
                                            DrawableIds.success, "Print", new DialogChoiceClickListener(this, receipt, 0),
                                            "Share", new DialogChoiceClickListener(this, receipt, 1));
                                } else {
                                    BasePage.showErrorDialog(DrawableIds.error, activity,
                                            "Empty response received, please try again");
                                }
                            } else {
                                // A non-zero STCODE shows the server's STMSG as an error without
                                // trying to decode it.
                                String message = jsonObject.getString("STMSG");
                                BasePage.showErrorDialog(DrawableIds.error, activity, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String message = activity.getResources().getString(CommonStrings.common_error);
                            BasePage.showErrorDialog(DrawableIds.error, activity, message);
                        }
                    } else {
                        BasePage.closeProgressDialog();
                        String message = activity.getResources().getString(CommonStrings.common_error);
                        BasePage.showErrorDialog(DrawableIds.error, activity, message);
                    }
                    return;
                }
        }
    }
}
