/*
 * Shows the customer, mobile number and amount carried in the intent, takes an entry in otpField,
 * and hands the Collect press to a shared ClickDispatcher created at construction. Apart from
 * otpField and versionText, nothing read here is kept in fields.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elreto.ClickDispatcher;

public class AdaniOtpScreen extends Activity {
    public EditText otpField;
    public TextView versionText;

    {
        new Gson();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before the findViewById calls below.
        setContentView(LayoutIds.adani_otp_screen);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getDoubleExtra("LATITUDE", 0.0);
            intent.getDoubleExtra("LONGITUDE", 0.0);
        }
        TextView screenName = (TextView) findViewById(IdRes.tv_screen_name);
        versionText = (TextView) findViewById(IdRes.tv_version);
        if (com.selbetix.ubercms_bc_sdk.utils.CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }
        otpField = (EditText) findViewById(IdRes.et_otp);
        TextView mobNum = (TextView) findViewById(IdRes.tv_mob_num);
        TextView amount = (TextView) findViewById(IdRes.tv_amount);
        TextView customerId = (TextView) findViewById(IdRes.tv_customer_id);
        TextView customerName = (TextView) findViewById(IdRes.tv_customer_name);
        Button collectButton = (Button) findViewById(IdRes.btn_collect);
        collectButton.setOnClickListener(collectClickListener);
        // The labels are filled only when an intent exists, and a missing extra gives its label
        // null text. The customer id label shows the EMPLOYEED_ID extra and the name label the
        // employeeName extra.
        if (intent != null) {
            mobNum.setText(intent.getStringExtra("MOBILE_NUMBER"));
            amount.setText(intent.getStringExtra("AMOUNT"));
            customerId.setText(intent.getStringExtra("EMPLOYEED_ID"));
            customerName.setText(intent.getStringExtra("employeeName"));
        }
    }

    public final ClickDispatcher collectClickListener = new ClickDispatcher(this, 26);
}
