/*
 * Confirms a collection by OTP. onCreate parses the OtpRequestData JSON from the request extra and
 * stores it in SessionData.session. It then shows that request's mobile number and amount, starts
 * a RetryCountDownTimer and sends the OTP at once through ResendOtpTask. Resend and collect taps
 * go to ScreenClickListener2. onDestroy cancels the timer, and showPendingAlert shows an error
 * left in SessionData.errorMessage.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.OtpRequestData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsOtpScreen extends Activity {

    public CmsOtpScreen activity;

    /**
     * Set from the IS_CUSTOMER extra; false when the extra is missing.
     */
    public boolean isCustomer = false;

    public FingpayDialog dialog;

    public TextView versionText;

    /**
     * Started near the end of onCreate and cancelled in onDestroy; it is null until onCreate
     * reaches that point.
     */
    public RetryCountDownTimer countdownTimer;

    public EditText otpInput;
    public TextView timerText;
    public Button resendButton;

    public final Gson gson = new Gson();
    /**
     * Built with this activity and 18 before onCreate, then shared by the resend and collect
     * buttons.
     */
    public final ScreenClickListener2 clickHandler =
            new ScreenClickListener2(this, 18);

    /**
     * Shows SessionData.errorMessage in a dialog that cannot be cancelled and clears the
     * message, so it appears once. It returns false then, and true when nothing is pending.
     */
    public static boolean showPendingAlert(CmsOtpScreen activity) {
        if (com.selbetix.ubercms_bc_sdk.cmsdata.SessionData.errorMessage != null &&
                com.selbetix.ubercms_bc_sdk.cmsdata.SessionData.errorMessage.length() > 0) {

            activity.dialog = new FingpayDialog(activity,
                    com.selbetix.ubercms_bc_sdk.cmsdata.SessionData.errorMessage, false,false);
            activity.dialog.setTitle(activity.getString(R.string.alert_dialog_title));
            activity.dialog.setCancelable(false);
            SessionData.errorMessage = "";

            CmsUtils.dismissProgressDialog();
            activity.dialog.show();
            return false;
        }
        return true;
    }


    @Override public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.cms_otp_screen);
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        activity = CmsOtpScreen.this;






        LinearLayout custNameLayout = (LinearLayout) findViewById(R.id.layout_customer_name);
        // The customer-name row is hidden and the mobile row shown in code, whatever the layout
        // file sets.
        custNameLayout.setVisibility(View.GONE);

        LinearLayout mobileLayout = (LinearLayout) findViewById(R.id.layout_mob_num);
        mobileLayout.setVisibility(View.VISIBLE);

        TextView custNameText = (TextView) findViewById(R.id.tv_cust_name);

        TextView amountText = (TextView) findViewById(R.id.amount);



        Intent intent = getIntent();
        if (intent != null) {
            String balRequest = intent.getStringExtra("request");
            // The request extra carries the collection as OtpRequestData JSON, and the parsed
            // object is what the rest of onCreate displays and sends.
            OtpRequestData otpRequestData = gson.fromJson(balRequest, OtpRequestData.class);
            // The collection this screen confirms, kept for the resend and collect tasks.
            SessionData.session = otpRequestData;

            isCustomer = intent.getBooleanExtra("IS_CUSTOMER", false);
            boolean isCenter = intent.getBooleanExtra("IS_CENTER", false);

            boolean isAgentFlag = intent.getBooleanExtra("IS_AGENT_FLAG_SATYA", false);


        }




        final TextView screenNameText = (TextView) findViewById(R.id.tv_screen_name);




        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        otpInput = (EditText) findViewById(R.id.et_otp);
        timerText = (TextView) findViewById(R.id.tv_timer);


        TextView mobText = (TextView) findViewById(R.id.tv_mob_num);


        TextView amountTextTwo = (TextView) findViewById(R.id.tv_amount);
        LinearLayout codeLayout = (LinearLayout) findViewById(R.id.layout_code);
        TextView codeTextOne = (TextView) findViewById(R.id.tv_code);
        TextView codeTextTwo = (TextView) findViewById(R.id.tv_code_label);


        resendButton = (Button) findViewById(R.id.btn_resend);
        resendButton.setOnClickListener(clickHandler);

        Button collectButton = (Button) findViewById(R.id.btn_collect);
        collectButton.setOnClickListener(clickHandler);


        (countdownTimer = new RetryCountDownTimer(this, 0)).start();
        // The customer is sent the OTP of this collection as the screen opens.
        OtpRequestData request = (OtpRequestData) SessionData.session;
        // Reads the request back from SessionData.session, so it depends on the intent block above
        // having stored it first.
        mobText.setText(request.mobileNumber);
        // CmsUtils.formatAmount turns the raw amount into the text shown on screen.
        amountTextTwo.setText(CmsUtils.formatAmount(request.amount));
        // The same request object that fills the screen is handed to ResendOtpTask as a
        // one-element array, while the timer started above counts down.
        new ResendOtpTask(this, 0).execute(new OtpRequestData[]{request});
    }

    @Override protected void onDestroy() {
        // The null check covers a screen destroyed before onCreate built the timer; otherwise the
        // countdown is cancelled before super.onDestroy.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

}
