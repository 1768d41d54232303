/*
 * Scans a QR code with the ZXing IntentIntegrator and hands the result, together with the device
 * location and the stored login id, to a TransactionTask. onCreate reads coordinates and a title
 * from the intent and wires the scan and OK buttons to one shared click listener. It starts a scan
 * at once when is_from_satya_flow is true. startScan hides the details area and launches the
 * scanner. The result comes back through onActivityResult, which builds a QrRequestModel and runs
 * the task with it.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.fingpay.microatmsdk.TransactionTask;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.data.QrRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

@SuppressWarnings({"unused", "deprecation", "UnusedParameters"})
public class CmsScanQrScreen extends Activity {

    public CmsScanQrScreen selfScreen;
    public TextView versionText;
    public LinearLayout detailsLayout;
    public String title, scannedContents;
    public Double latitude, longitude;
    public FingpayDialog alertDialog;
    public final Gson gson = new Gson();
    // Created in onCreate. onActivityResult reads the stored USERNAME_PREF value through it, so it
    // must exist before a scan result arrives.
    public com.google.firebase.messaging.LocalStore messagingHelper;

    // Built with code 22 at construction and shared by the scan and OK buttons.
    public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 22);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_scanqr_screen);

        selfScreen = CmsScanQrScreen.this;

        messagingHelper = new com.google.firebase.messaging.LocalStore(this);

        Intent intent = getIntent();
        if (intent != null) {
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
            title = intent.getStringExtra("title");
        }

        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        Button scanButton = (Button) findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(clickListener);

        detailsLayout = (LinearLayout) findViewById(R.id.layout_details);

        ImageView statusImage = (ImageView) findViewById(R.id.iv_status);
        TextView statusText = (TextView) findViewById(R.id.tv_status);
        TextView amountText = (TextView) findViewById(R.id.tv_amount);
        Button okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(clickListener);
        TextView tvScreenName = (TextView) findViewById(R.id.tv_screen_name);
        tvScreenName.setText(title);

        // hasExtra plus a false default means a scan starts only when the flag was sent and set to
        // true.
        if (intent.hasExtra("is_from_satya_flow") && intent.getBooleanExtra("is_from_satya_flow", false)) {
            startScan();

        }
    }

    public final void startScan() {
        // Details from an earlier scan are hidden before the scanner opens. A failure to launch is
        // printed and ignored, leaving the screen as it is.
        detailsLayout.setVisibility(LinearLayout.GONE);
        try {
            IntentIntegrator intent = new IntentIntegrator(CmsScanQrScreen.this);
            // SAVE_HISTORY false asks the scanner app not to keep this scan in its history.
            intent.addExtra("SAVE_HISTORY", false);
            intent.initiateScan();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static final int DEFAULT_CODE = 0b0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that do not come from the scanner's
        // request, so those results are ignored here.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            scannedContents = scanResult.getContents();
            if (CmsUtils.isNotBlank(scannedContents)) {
                // The replacement text, as read by replaceAll, yields a literal backslash followed
                // by the quote, so a scanned value a"b becomes a\"b before it goes into the
                // request.
                scannedContents = scannedContents.replaceAll("\"", "\\\\\"");
                QrRequestModel qrRequestModel = new QrRequestModel();
                qrRequestModel.bcLatitude = latitude;
                qrRequestModel.bcLongitude = longitude;
                // bcLoginId is set only when the stored USERNAME_PREF value is non-blank;
                // otherwise it keeps its default.
                String loginId = ((CallbackHandler) messagingHelper.d).getStoredValue("USERNAME_PREF");
                if (CmsUtils.isNotBlank(loginId)) {
                    qrRequestModel.bcLoginId = loginId;
                }
                qrRequestModel.scannedQr = scannedContents;
                // The task runs with code 13 and this single request model. A blank or cancelled
                // scan sends nothing.
                new TransactionTask(this, 13).execute(new QrRequestModel[]{qrRequestModel});
            }
        }
    }
}
