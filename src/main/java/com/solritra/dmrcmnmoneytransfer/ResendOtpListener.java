/*
 * Serves DMRCMNBMTSend in two roles. As the swipe-to-refresh listener it schedules a delayed task
 * on the calling thread's Looper, and as the string response listener it parses the OTP reply. A
 * reply with STCODE 0 stores OTPREF on the activity and shows STMSG as a success dialog, while
 * other codes show STMSG as an error. Parse failures and network errors show the generic error and
 * reset activity.pending_count to 0.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.os.Handler;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvalia.BasePage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.StringIds;

import org.json.JSONObject;

/**
 * Swipe-to-refresh listener and OTP reference response handler of {@link DMRCMNBMTSend}.
 */
public final class ResendOtpListener implements SwipeRefreshLayout.OnRefreshListener, StringRequestListener {
    /**
     * This is the activity whose otpref, pending_count, TAG and resources this listener uses.
     */
    public final DMRCMNBMTSend activity;

    public ResendOtpListener(DMRCMNBMTSend activity) {
        this.activity = activity;
    }

    // Swipe gesture: runs the refresh after two seconds.
    @Override
    public void onRefresh() {
        // new Handler() binds to the Looper of the thread calling onRefresh; the posted task is a
        // ScreenRunnables built from this listener and code 13.
        new Handler().postDelayed(new androidx.core.widget.ScreenRunnables(this, 13), 2000);
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed first, so it closes even for an empty reply, which then changes
        // nothing else.
        BasePage.dismissProgressDialog();

        if (!response.isEmpty()) {
            try {
                // Keeps the text from the first { to the last } inclusive, dropping any wrapper
                // around the JSON. With no { present, indexOf gives -1, substring throws, and the
                // catch shows the common error.
                JSONObject object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                Log.d(activity.TAG, "" + object);

                JSONObject jObject = object.getJSONObject("MRRESP");

                int status = jObject.getInt("STCODE");
                String strStatusMsg = jObject.getString("STMSG");

                // Only STCODE 0 counts as success; every other code shows the server's STMSG as an
                // error.
                switch (status) {
                    case 0:
                        activity.otpref = jObject.getString("OTPREF");
                        DMRCMNBasePage.showSuccessDialog(activity, jObject.getString("STMSG"));
                        break;
                    default:
                        DMRCMNBasePage.showErrorDialog(activity, jObject.getString("STMSG"));
                        break;
                }
            } catch (Exception e) {
                // A missing MRRESP, STCODE, STMSG or OTPREF key, or malformed JSON, lands here as
                // well as bad trimming.
                e.printStackTrace();
                DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.common_error));
                activity.pending_count = 0;

            }
        }
    }

    @Override
    public void onError(ANError anError) {
        BasePage.dismissProgressDialog();

        // A non-zero error code means a response arrived, so code, body and detail are all logged;
        // with 0 no response came, so only the detail is logged.
        if (anError.getErrorCode() != 0) {
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode("onError errorCode : ", anError, activity.TAG);
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody("onError errorBody : ", anError, activity.TAG);
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, activity.TAG);
        } else {
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, activity.TAG);
        }

        // Unlike onResponse, every network failure shows the generic error and resets
        // pending_count.
        DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.common_error));
        activity.pending_count = 0;

    }

}
