/*
 * Shows the OTP entry screen for a collection: it fills the version and reference views and wires
 * the resend and collect buttons to one ScreenClickListener. The reference id from the launching
 * intent is stored as an OtpRequestData in SessionData.session, replacing any earlier one.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.OtpRequestData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class OtpRefIdScreen extends Activity {
    private final Gson gson = new Gson();
    /**
     * Built in the constructor with this screen and type 3, before onCreate runs.
     */
    public final ScreenClickListener clickListener;
    /**
     * Holds the OTP the user types.
     */
    public EditText otpEditText;
    public TextView versionView;

    public OtpRefIdScreen() {
        clickListener = new ScreenClickListener(this,3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cms_otp_screen);
        TextView screenName = findViewById(IdRes.tv_screen_name);
        versionView = findViewById(IdRes.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            String version = "Version : 8.2";
            versionView.setText(version);
        }
        otpEditText = findViewById(IdRes.et_otp);
        TextView timerView = findViewById(IdRes.tv_timer);
        TextView mobileNumberView = findViewById(IdRes.tv_mob_num);
        TextView amountView = findViewById(IdRes.tv_amount);
        TextView orderIdView = findViewById(IdRes.tv_code);
        Button resendButton = findViewById(IdRes.btn_resend);
        // Resend and collect both get this same listener instance.
        ScreenClickListener listener = this.clickListener;
        View.OnClickListener resendListener = listener;
        resendButton.setOnClickListener(resendListener);
        Button submitButton = findViewById(IdRes.btn_collect);
        View.OnClickListener submitListener = listener;
        submitButton.setOnClickListener(submitListener);
        Intent intent = getIntent();
        if (intent != null) {
            final String merchantId = intent.getStringExtra("MERCHANT_ID");
            final String imei = intent.getStringExtra("IMEI");
            final String superMerchantId = intent.getStringExtra("SUPER_MERCHANTID");
        }
        // The reference whose OTP its customer was sent: collect pays it with that OTP.
        OtpRequestData collection = new OtpRequestData();
        // With no launching intent the reference is null and the code view shows empty text.
        collection.referenceId = intent == null ? null : intent.getStringExtra("REFERENCE_ID");
        // Assigned on every onCreate, so a recreated screen stores a new object with the reference
        // read again.
        SessionData.session = collection;
        orderIdView.setText(collection.referenceId);
    }
}
