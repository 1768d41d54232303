/*
 * Handles clicks on the forgot-password screen. Mode 0 hands the click to the activity's back
 * dispatcher. Any other mode checks the mobile number field and, when it passes, queues a
 * forgot-password request on the app-wide request queue. The mode is fixed at construction, so
 * this one class serves several views of the same ForgetPwd activity.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.crashlytics.android.Crashlytics;

public final class ForgetPwdClickListener implements View.OnClickListener {

    public final ForgetPwd activity;

    /**
     * Chooses the click action: 0 means back, and every other value means submit.
     */
    public final int mode;

    public ForgetPwdClickListener(ForgetPwd activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                {
                    ForgetPwd activity = this.activity;
                    // Validation stops at the first failure. A blank field shows the enter-number
                    // message; otherwise the length check must come out at exactly 10, so 9 or 11
                    // characters show the digit-count message. In both failure cases focus returns
                    // to the field and no request is sent.
                    if (androidx.navigation.RequestHelper.isBlank(activity.mobileEditText)) {
                        String message = activity.getResources().getString(com.example.commonutils.StringIds.plsentermobileno);
                        BasePage.showMessage(com.example.commonutils.DrawableIds.error, activity, message);
                        activity.mobileEditText.requestFocus();
                    } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(activity.mobileEditText) != 10) {
                        String message = activity.getResources().getString(com.example.commonutils.StringIds.plsenterdigitmobno);
                        BasePage.showMessage(com.example.commonutils.DrawableIds.error, activity, message);
                        activity.mobileEditText.requestFocus();
                    } else {
                        try {
                            // The progress dialog is shown before the request is built, and
                            // nothing in this method dismisses it, including the catch below.
                            BasePage.showProgressDialog(activity);
                            // The number is taken from the field text exactly as typed.
                            String mobileNo = activity.mobileEditText.getText().toString();
                            // Builds the XML forgot-password request
                            StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>FORPAS</REQTYPE><MOBILENO>");
                            com.selbetix.ubercms_bc_sdk.data.n.a(builder, mobileNo, "</MOBILENO><SMSPWD>");
                            com.selbetix.ubercms_bc_sdk.data.n.a(builder, "", "</SMSPWD><EMAIL>");
                            String requestXml = kotlin.collections.y.a(builder, "", "</EMAIL></MRREQ>");
                            com.android.volley.toolbox.StringRequest request = new com.norvalia.ServiceRequest(
                                    new CallbackHandler(this, 7), new ResponseHandler(this, 0), requestXml);
                            // 60000 ms initial timeout, with Volley's default retry count and
                            // backoff multiplier.
                            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            // The "ForgetPwd_Req" tag marks requests queued from here on the
                            // shared queue, so they can be picked out, for example to cancel them.
                            AppController.getInstance().addToRequestQueue(request, "ForgetPwd_Req");
                        } catch (Exception ex) {
                            // Failures are printed and reported to Crashlytics, not shown to the
                            // user.
                            ex.printStackTrace();
                            Crashlytics.logException(ex);
                        }
                    }
                    return;
                }
        }
    }
}
