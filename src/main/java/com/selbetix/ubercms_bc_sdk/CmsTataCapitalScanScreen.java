/*
 * Runs a screen whose only action is to scan a QR code, and sends the scan together with the
 * caller's location and device id. onCreate reads the coordinates and IMEI from the starting
 * intent and wires the scan button. When the scanner returns, onActivityResult escapes the scanned
 * text, builds a QrRequestModel from the stored user name, the coordinates and the IMEI, and runs
 * a TransactionTask with it.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.data.QrRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;
import com.fingpay.microatmsdk.TransactionTask;

public class CmsTataCapitalScanScreen extends Activity {
    public static final int defaultCode = 0;
    public final Gson gson = new Gson();
    public CmsTataCapitalScanScreen self;
    public FingpayDialog progressDialog;
    public com.google.firebase.messaging.LocalStore sessionManager;
    /**
     * Boxed Doubles stay null when the activity has no starting intent. If an intent exists but
     * lacks the extras, they become 0.0.
     */
    public Double latitude, longitude;
    public String imei;

    public CmsTataCapitalScanScreen() {
        new ScanButtonListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_scan_screen);
        self = this;
        // Built in onCreate, before any scan result can arrive, because onActivityResult reads the
        // user name through it.
        sessionManager = new com.google.firebase.messaging.LocalStore(self);

        //Get Intent
        Intent srcIntent = getIntent();
        if (srcIntent != null) {
            latitude = srcIntent.getDoubleExtra("LATITUDE", 0.0);
            longitude = srcIntent.getDoubleExtra("LONGITUDE", 0.0);
            // null when the caller passed no IMEI extra.
            imei = srcIntent.getStringExtra("IMEI");
            int superMerchId = srcIntent.getIntExtra("SUPER_MERCHANTID", -1);
        }
        TextView screenNameView = findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_screen_name);
        screenNameView.setText(getString(R.string.tata_capital));
        findViewById(R.id.btn_scan_qr).setOnClickListener(new ScanButtonListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // null for request codes that did not come from the ZXing scanner, so nothing runs for
        // other results.
        IntentResult result = IntentIntegrator
                .parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            String contents = result.getContents();
            if (CmsUtils.isNotBlank(contents)) {
                // Each double quote in the scan is prefixed with a backslash; for example, x"y
                // becomes x\"y.
                contents = contents.replaceAll("\"", "\\\\\"");
                QrRequestModel qrRequestModel = new QrRequestModel();
                // These come straight from the starting intent, so they may be null or 0.0 as
                // described at the fields.
                qrRequestModel.bcLatitude = latitude;
                qrRequestModel.bcLongitude = longitude;

                String usernameStr = ((CallbackHandler) sessionManager.d).getStoredValue("USERNAME_PREF");

                if (CmsUtils.isNotBlank(usernameStr))
                    qrRequestModel.bcLoginId = usernameStr;

                qrRequestModel.scannedQr = contents;

                // The IMEI is copied onto the request only when it is present and not blank.
                if (CmsUtils.isNotBlank(imei)) {
                    qrRequestModel.imei = imei;
                }

                // The task is given this activity and the code 15, and runs with the single
                // request model.
                new TransactionTask(CmsTataCapitalScanScreen.this, 15).execute(qrRequestModel);
            }
        }
    }
}
