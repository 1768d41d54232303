package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

/**
 * OTP entry screen; its click handling uses a listener with mode 27.
 */
public class CmsTataOtpScreen  extends Activity {
    public final Gson gson = new Gson();
    public RetryCountDownTimer uiHelper;
    public CmsTataOtpScreen self;
    public FingpayDialog progressDialog;

    public CmsTataOtpScreen() {
        new ScreenClickListener2(CmsTataOtpScreen.this, 27);
    }

    /**
     * Shows a pending SessionData.alertMessage once as a non-cancelable dialog and clears it.
     * Returns false if an alert was shown, true if none was pending.
     */
    public static boolean showPendingAlert(CmsTataOtpScreen context) {

        if (SessionData.alertMessage != null && SessionData.alertMessage.length() > 0) {
            context.progressDialog = new FingpayDialog(context, SessionData.alertMessage, false, false);
            context.progressDialog.setTitle(context.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
            context.progressDialog.setCancelable(false);
            SessionData.alertMessage = "";
            CmsUtils.dismissProgressDialog();
            context.progressDialog.show();
            return false;
        }
        return true;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_otp);
        self = this;
        final com.google.firebase.messaging.t sessionManager = new com.google.firebase.messaging.t(this);

        TextView screenNameView = findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_screen_name);
        throw null;
    }
}
