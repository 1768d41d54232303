/*
 * Runs the OTP step of a collection. On creation it takes the TataInitiatePaymentRequestModel
 * passed under postmodel and runs a PaymentTask with it at once. The resend and collect buttons
 * share one click listener built with this activity. showPendingAlert shows any queued SessionData
 * error as a dialog, and onDestroy cancels the retry timer if one was set.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.data.TataInitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsTataOtpScreen  extends Activity {
    public final Gson gson = new Gson();
    /**
     * Not assigned in this class's own methods; onDestroy cancels it only when something has set
     * it.
     */
    public RetryCountDownTimer uiHelper;
    public CmsTataOtpScreen self;
    public FingpayDialog progressDialog;

    public EditText otpInput;
    /**
     * Taken from the starting intent in onCreate. It is null if no postmodel extra was passed, and
     * it is still handed to the task in that case.
     */
    public TataInitiatePaymentRequestModel collection;
    public String referenceId;
    public final ScreenClickListener2 clickListener;

    public CmsTataOtpScreen() {
        // Created in the constructor with code 27, so it exists before onCreate binds the buttons.
        clickListener = new ScreenClickListener2(CmsTataOtpScreen.this, 27);
    }

    /**
     * Shows a pending SessionData.errorMessage (the tasks' message) once as a non-cancelable dialog and clears it.
     * Returns false if an alert was shown, true if none was pending.
     */
    public static boolean showPendingAlert(CmsTataOtpScreen context) {

        // Both null and empty count as nothing pending.
        if (SessionData.errorMessage != null && SessionData.errorMessage.length() > 0) {
            context.progressDialog = new FingpayDialog(context, SessionData.errorMessage, false, false);
            context.progressDialog.setTitle(context.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
            context.progressDialog.setCancelable(false);
            // Cleared before showing, so a second call made before new errors arrive returns true
            // and shows nothing.
            SessionData.errorMessage = "";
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
        final com.google.firebase.messaging.LocalStore sessionManager = new com.google.firebase.messaging.LocalStore(this);

        TextView screenNameView = findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_screen_name);
        screenNameView.setText(getString(R.string.tata_capital));
        TextView versionView = findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionView.setText("Version : 8.2");
        }
        otpInput = findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_otp);
        // Resend and collect share one click handler, as on the other OTP screens.
        findViewById(com.selbetix.ubercms_bc_sdk.R.id.btn_resend).setOnClickListener(clickListener);
        findViewById(com.selbetix.ubercms_bc_sdk.R.id.btn_collect).setOnClickListener(clickListener);
        // The collection the notes screen handed on is opened and its OTP sent to the customer.
        collection = (TataInitiatePaymentRequestModel) getIntent().getSerializableExtra("postmodel");
        // The task runs with a one-element array holding the collection, using code 2, as soon as
        // the screen is created.
        new PaymentTask(this, 2).execute(new TataInitiatePaymentRequestModel[] {collection});
    }

    @Override
    protected void onDestroy() {
        // Guards against a timer that was never started. Cancelling before super.onDestroy stops
        // it from running against a destroyed activity.
        if (uiHelper != null) {
            uiHelper.cancel();
        }
        super.onDestroy();
    }
}
