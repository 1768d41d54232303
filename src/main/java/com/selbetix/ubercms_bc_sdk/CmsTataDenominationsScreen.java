package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;

/**
 * Screen for entering note counts per denomination, from 500 down to 1, together with receipt and
 * total labels and a send-OTP button.
 */
public class CmsTataDenominationsScreen  extends Activity {
    public TextView versionTxt;

    public CmsTataDenominationsScreen() {
        new ArrayList<>();
        new Gson();
        new GsonBuilder().disableHtmlEscaping().create();
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_tata_denominations_screen);
        com.google.firebase.messaging.t sessionManager = new com.google.firebase.messaging.t(this);
        ((TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_screen_name))).setText("Acme Finance");
        versionTxt = findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_version);
        // The version literal is never blank, so the label is always set.
        if (CmsUtils.isNotBlank("8.2")) {
            versionTxt.setText("Version : 8.2");
        }

        TextView receiptsTxt = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_receipts));
        TextView totalAmtTxt = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_total_amount));
        Button sendOtpBtn = (Button) findViewById(com.selbetix.ubercms_bc_sdk.R.id.btn_send_otp);

        sendOtpBtn.setOnClickListener( null );
        EditText et500 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_fivehundred));
        et500.addTextChangedListener( null);

        EditText et200 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_twohundred));
        et200.addTextChangedListener( null);

        EditText et100 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_hundred));
        et100.addTextChangedListener( null);

        EditText et50 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_fifty));
        et50.addTextChangedListener( null);

        EditText et20 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_twenty));
        et20.addTextChangedListener( null);

        EditText et10 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_ten));
        et10.addTextChangedListener( null);

        EditText et5 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_five));
        et5.addTextChangedListener( null);

        EditText et2 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_two));
        et2.addTextChangedListener( null);

        EditText et1 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_one));
        et1.addTextChangedListener( null);

        // Per-denomination labels, in the same order as the count fields above.
        TextView tv500 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_500));
        TextView tv200 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv200));
        TextView tv100 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv100));
        TextView tv50 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv50));
        TextView tv20 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv20));
        TextView tv10 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv10));
        TextView tv5 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv5));
        TextView tv2 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv2));
        TextView tv1 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv1));
        TextView totalCountTxt = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_total_count));

        Intent srcIntent = getIntent();
        // Extras are read only when an intent is present. Missing location extras default to 0.0.
        if (srcIntent != null) {
            String imei = srcIntent.getStringExtra("IMEI");
            // Read here as a String, while the scan screen reads the same key as an int. Bundle
            // returns null from getStringExtra when the value was stored as an int, so the
            // sender's type decides which read succeeds.
            String superMerchId = srcIntent.getStringExtra("SUPER_MERCHANTID");
            String mobileNo = srcIntent.getStringExtra("MOBILE_NUMBER");
            String emailId = srcIntent.getStringExtra("EMAIL_ID");
            String batchId = srcIntent.getStringExtra("BATCH_ID");
            double latitude = srcIntent.getDoubleExtra("LATITUDE", 0.0);
            double longitude = srcIntent.getDoubleExtra("LONGITUDE", 0.0);
        }
    }
}
