/*
 * Shows the amount and employee id for a collection next to an OTP entry field, with a title
 * chosen by the type extra. onCreate reads TotalAmount, EMPLOYEED_ID and type from the launching
 * intent and gives the proceed button a ScreenClickListener2 built with code 29. checkAndShowError
 * reports a pending SessionData.errorMessage in a dialog and tells its caller whether to carry on.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.data.AbstractModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class EurekaForbesOTPScreen extends Activity {
    public final Gson gson = new Gson();
    public Button proceedButton;
    public TextView versionText;
    public TextView screenNameText;
    public TextView amountText;
    public TextView employeeIdText;
    public EditText otpInput;
    public FingpayDialog alertDialog;
    public EurekaForbesOTPScreen activity;

    public String type;
    public String employeeId;
    public boolean isAgent;

    /**
     * Returns true when the shared message is null or empty. Otherwise it builds a non-cancelable
     * dialog from the message and then clears the message so the same error is not shown twice. It
     * also closes the progress dialog and returns false.
     */
    public static boolean checkAndShowError(EurekaForbesOTPScreen activity) {
        if (SessionData.errorMessage == null || SessionData.errorMessage.length() <= 0) {
            return true;
        }
        activity.alertDialog = new FingpayDialog(activity, SessionData.errorMessage, false, false);
        activity.alertDialog.setTitle(activity.getString(StringIds.alert_dialog_title));
        activity.alertDialog.setCancelable(false);
        SessionData.errorMessage = "";
        CmsUtils.dismissProgressDialog();
        activity.alertDialog.show();
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, e.g. a missing type extra leaves
        // type null at the equals test. The screen then stays up without the later steps,
        // including the proceed listener.
        try {
            MediaPlayer mediaDiagnostics = CmsUtils.mediaPlayer;
            super.onCreate(savedInstanceState);
            setContentView(LayoutIds.eureka_forbes_otp_screen);
            activity = this;
            amountText = (TextView) findViewById(IdRes.amountValueTextView);
            employeeIdText = (TextView) findViewById(IdRes.employeeIdValueTextView);
            otpInput = (EditText) findViewById(IdRes.et_otp);
            proceedButton = (Button) findViewById(IdRes.btn_proceed);
            versionText = (TextView) findViewById(IdRes.tv_version);
            if (CmsUtils.isNotBlank("8.2")) {
                versionText.setText("Version : 8.2");
            }
            screenNameText = (TextView) findViewById(IdRes.tv_screen_name);
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            isAgent = intent.getBooleanExtra("IS_AGENT_FLAG_ALEX", false);
            if (isAgent) {
                AbstractModel postModel = (AbstractModel) intent.getSerializableExtra("postmodel");
            }
            type = intent.getStringExtra("type");
            intent.getStringExtra("SUPER_MERCHANTID");
            employeeId = intent.getStringExtra("EMPLOYEED_ID");
            // getDouble gives 0.0 when TotalAmount is absent; a null extras bundle throws here and
            // lands in the catch.
            double totalAmount = extras.getDouble("TotalAmount");
            amountText.setText(String.valueOf(totalAmount));
            employeeIdText.setText(employeeId);
            // Only this exact type value selects the fixed title; every other value uses the
            // string resource.
            if (type.equals("Adani")) {
                screenNameText.setText("Acme Utilities");
            } else {
                screenNameText.setText(StringIds.Eureka_Forbes);
            }
            proceedButton.setOnClickListener(new ScreenClickListener2(this, 29));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
