/*
 * Collects a count of notes for each of nine denominations against a batch amount before an OTP is
 * sent. onCreate reads the batch, customer and location details from the starting intent and shows
 * the batch amount. It attaches one shared text watcher to all nine count fields. It then stores
 * the count fields and their matching amount labels in two parallel arrays. The send-OTP button
 * goes to a click listener that was built with this activity at construction.
 */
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

public class CmsTataDenominationsScreen  extends Activity {
    public TextView versionTxt;
    /**
     * Parallel to amounts: index 0 is the 500 field and index 8 is the 1 field, in falling order
     * 500, 200, 100, 50, 20, 10, 5, 2, 1.
     */
    public EditText[] counts;
    /**
     * Same order as counts, so amounts[i] is the label paired with counts[i].
     */
    public TextView[] amounts;
    public TextView totalAmtTxt, totalCountTxt;
    /**
     * Read from the starting intent; each is null when its extra is missing.
     */
    public String superMerchId, mobileNo, emailId, batchId;
    /**
     * 0.0 when the intent lacks the coordinate extras.
     */
    public double latitude, longitude;
    /**
     * Built in the constructor with this activity, before onCreate runs, so it can be attached to
     * each count field.
     */
    public final TataDenominationTextWatcher watcher;
    public final ScreenClickListener2 clickListener;

    public CmsTataDenominationsScreen() {
        new ArrayList<>();
        new Gson();
        new GsonBuilder().disableHtmlEscaping().create();
        watcher = new TataDenominationTextWatcher(this);
        clickListener = new ScreenClickListener2(this, 30);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_tata_denominations_screen);
        com.google.firebase.messaging.LocalStore sessionManager = new com.google.firebase.messaging.LocalStore(this);
        ((TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_screen_name))).setText("Acme Finance");
        versionTxt = findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionTxt.setText("Version : 8.2");
        }

        TextView receiptsTxt = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_receipts));
        totalAmtTxt = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_total_amount));
        Button sendOtpBtn = (Button) findViewById(com.selbetix.ubercms_bc_sdk.R.id.btn_send_otp);

        // One click listener, built with code 30, serves the send-OTP button.
        sendOtpBtn.setOnClickListener(clickListener);
        EditText et500 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_fivehundred));
        // The same watcher instance is added to every count field below, so each of the nine edits
        // reaches it.
        et500.addTextChangedListener(watcher);

        EditText et200 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_twohundred));
        et200.addTextChangedListener(watcher);

        EditText et100 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_hundred));
        et100.addTextChangedListener(watcher);

        EditText et50 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_fifty));
        et50.addTextChangedListener(watcher);

        EditText et20 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_twenty));
        et20.addTextChangedListener(watcher);

        EditText et10 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_ten));
        et10.addTextChangedListener(watcher);

        EditText et5 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_five));
        et5.addTextChangedListener(watcher);

        EditText et2 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_two));
        et2.addTextChangedListener(watcher);

        EditText et1 = (EditText) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_one));
        et1.addTextChangedListener(watcher);

        TextView tv500 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_500));
        TextView tv200 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv200));
        TextView tv100 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv100));
        TextView tv50 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv50));
        TextView tv20 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv20));
        TextView tv10 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv10));
        TextView tv5 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv5));
        TextView tv2 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv2));
        TextView tv1 = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv1));
        totalCountTxt = (TextView) (findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_total_count));

        Intent srcIntent = getIntent();
        if (srcIntent != null) {
            // The IMEI is read into a local only; it is not kept on the activity.
            String imei = srcIntent.getStringExtra("IMEI");
            superMerchId = srcIntent.getStringExtra("SUPER_MERCHANTID");
            mobileNo = srcIntent.getStringExtra("MOBILE_NUMBER");
            emailId = srcIntent.getStringExtra("EMAIL_ID");
            batchId = srcIntent.getStringExtra("BATCH_ID");
            // Defaults to 0.0 when the caller passed no coordinates.
            latitude = srcIntent.getDoubleExtra("LATITUDE", 0.0);
            longitude = srcIntent.getDoubleExtra("LONGITUDE", 0.0);
            // The batch's amount, which the notes counted must make up.
            totalAmtTxt.setText(srcIntent.getStringExtra("AMOUNT"));
        }
        // The arrays are filled last in onCreate, after the watcher is attached. A text change
        // that fires before this line would see counts and amounts still null.
        counts = new EditText[] {et500, et200, et100, et50, et20, et10, et5, et2, et1};
        amounts = new TextView[] {tv500, tv200, tv100, tv50, tv20, tv10, tv5, tv2, tv1};
    }
}
