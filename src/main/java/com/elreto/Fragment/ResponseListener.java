/*
 * Handles the reply to a submitted PAN application or solar enquiry. On error it logs the error
 * code, body and detail, closes the progress dialog and shows the common error text. On a reply it
 * cuts out the JSON, reads MRRESP.STCODE and STMSG, and shows either the server message as an
 * error, a success dialog after closing the form, or a failure text. Both modes run the same steps
 * and differ only in the success and failure texts.
 */
package com.elreto.Fragment;

import android.app.Dialog;
import android.util.Log;

import com.norvalia.BasePage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import org.json.JSONObject;

/**
 * Handles the server reply of a submitted form: mode 0 is the PAN application,
 * any other mode the solar enquiry.
 */
public final class ResponseListener implements StringRequestListener {
    public final int mode;
    public final HomeFragment fragment;
    /**
     * The dialog may be null. It is dismissed only on a successful reply, so a failed submit
     * leaves the form open for another attempt.
     */
    public final Dialog dialog;

    public ResponseListener(HomeFragment fragment, Dialog dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override // com.androidnetworking.interfaces.StringRequestListener
    public final void onError(ANError error) {
        switch (this.mode) {
            case 0:
                // Log error code, body and detail, or only the detail when there is no code
                if (error.getErrorCode() != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error, com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(error, com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(error, new StringBuilder("onError errorCode : "), "ContentValues", "onError errorBody : "), "ContentValues", "onError errorDetail : "), "ContentValues");
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error, new StringBuilder("onError errorDetail : "), "ContentValues");
                }
                // The error dialog is shown on the fragment's activity. requireActivity throws
                // IllegalStateException if the fragment is no longer attached when the reply
                // arrives.
                BasePage.dismissProgressDialog();
                HomeFragment homeFragment = this.fragment;
                BasePage.showErrorDialog(DrawableIds.error, homeFragment.requireActivity(), homeFragment.getResources().getString(StringIds.common_error));
                return;
            default:
                // This follows the same logging and error path as mode 0.
                if (error.getErrorCode() != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error, com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(error, com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(error, new StringBuilder("onError errorCode : "), "ContentValues", "onError errorBody : "), "ContentValues", "onError errorDetail : "), "ContentValues");
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(error, new StringBuilder("onError errorDetail : "), "ContentValues");
                }
                BasePage.dismissProgressDialog();
                HomeFragment homeFragment2 = this.fragment;
                BasePage.showErrorDialog(DrawableIds.error, homeFragment2.requireActivity(), homeFragment2.getResources().getString(StringIds.common_error));
                return;
        }
    }

    @Override // com.androidnetworking.interfaces.StringRequestListener
    public final void onResponse(String str) {
        int mode = this.mode;
        HomeFragment homeFragment = this.fragment;
        switch (mode) {
            case 0:
                // The raw reply is logged before any check, so even empty or malformed replies are
                // recorded.
                Log.d("ContentValues", str);
                // An empty reply closes the progress dialog and shows the common error.
                if (str.isEmpty()) {
                    BasePage.dismissProgressDialog();
                    BasePage.showErrorDialog(DrawableIds.error, homeFragment.requireActivity(), homeFragment.getResources().getString(StringIds.common_error));
                    return;
                }
                try {
                    // Dismissing first, inside the try, closes the progress dialog even when the
                    // parsing below throws.
                    BasePage.dismissProgressDialog();
                    // The JSON object is cut out of the raw reply
                    JSONObject response = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                    // For example, the reply x{"MRRESP":{"STCODE":0,"STMSG":"OK"}}y is cut to its
                    // braces, which gives STCODE 0 and STMSG "OK" and leads to success. With no
                    // "{", indexOf returns -1, substring throws, and the catch shows the common
                    // error.
                    int statusCode = response.getInt("STCODE");
                    String message = response.getString("STMSG");
                    // A nonzero status shows the server's own STMSG and leaves the form dialog
                    // open.
                    if (statusCode != 0) {
                        BasePage.showErrorDialog(DrawableIds.error, homeFragment.requireActivity(), message);
                        return;
                    } else if (!message.isEmpty()) {
                        Dialog dialog = this.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        BasePage.showErrorDialog(DrawableIds.success, homeFragment.requireActivity(), "PAN application submitted successfully");
                        return;
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, homeFragment.requireActivity(), "PAN application failed, please try again");
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, homeFragment.requireActivity(), homeFragment.getResources().getString(StringIds.common_error));
                    return;
                }
            default:
                // This is the solar enquiry path, with the same steps as mode 0.
                Log.d("ContentValues", str);
                if (str.isEmpty()) {
                    BasePage.dismissProgressDialog();
                    BasePage.showErrorDialog(DrawableIds.error, homeFragment.requireActivity(), homeFragment.getResources().getString(StringIds.common_error));
                    return;
                }
                try {
                    BasePage.dismissProgressDialog();
                    // The same brace cutting and MRRESP parsing apply as in mode 0.
                    JSONObject response2 = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                    int statusCode2 = response2.getInt("STCODE");
                    String message2 = response2.getString("STMSG");
                    // A nonzero status shows the server message and leaves the enquiry form open.
                    if (statusCode2 != 0) {
                        BasePage.showErrorDialog(DrawableIds.error, homeFragment.requireActivity(), message2);
                        return;
                    } else if (!message2.isEmpty()) {
                        Dialog dialog2 = this.dialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                        BasePage.showErrorDialog(DrawableIds.success, homeFragment.requireActivity(), "Solar enquiry submitted successfully");
                        return;
                    } else {
                        // Status 0 with an empty message counts as a failed enquiry.
                        BasePage.showErrorDialog(DrawableIds.error, homeFragment.requireActivity(), "Solar enquiry failed, please try again");
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    BasePage.showErrorDialog(DrawableIds.error, homeFragment.requireActivity(), homeFragment.getResources().getString(StringIds.common_error));
                    return;
                }
        }
    }
}
