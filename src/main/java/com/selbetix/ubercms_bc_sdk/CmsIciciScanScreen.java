/*
 * Lets the agent scan a QR and passes it on to CmsIciciAgentScreen. onCreate records the location
 * sent in the starting intent and attaches ScanScreenQrScanListener to the scan button. The
 * scanner's reply arrives in onActivityResult. It parses the text as IciciQrInfo and wraps it in
 * an IciciQrPostModel with the stored login, the location, the IMEI and the corporate id. It then
 * starts the agent screen with that model as JSON and closes itself. A failure anywhere along that
 * path shows a toast and leaves the screen open.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrInfo;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SerializableBase;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsIciciScanScreen extends Activity {

    /**
     * Set to this in onCreate and used as the Context for the next screen's intent and for the
     * toast, so it is null until onCreate has run.
     */
    public CmsIciciScanScreen activity ;

    public TextView versionText;
    /**
     * Built in onCreate; onActivityResult reads the stored login id through its d member, so a
     * scan result can only be handled after onCreate.
     */
    public com.google.firebase.messaging.LocalStore messagingHelper;
    /**
     * Each is 0 when the starting intent lacks LATITUDE or LONGITUDE, and stays 0 if there is no
     * intent at all.
     */
    public double latitude, longitude;

    public final Gson gson = new Gson();
    public final ScanScreenQrScanListener qrScanListener = new ScanScreenQrScanListener(this);

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_scan_screen);
        activity = this;
        messagingHelper = new com.google.firebase.messaging.LocalStore(this);
        Intent intent = getIntent();
        if (intent != null) {
            latitude = intent.getDoubleExtra("LATITUDE", 0D);
            longitude = intent.getDoubleExtra("LONGITUDE", 0D);
        }
        ((TextView) findViewById(R.id.tv_screen_name)).setText(getString(R.string.icici));
        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        Button scanQrButton =  (Button) findViewById(R.id.btn_scan_qr);
        scanQrButton.setOnClickListener(qrScanListener);
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanResult =
                IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {

            String result = scanResult.getContents();
            if (CmsUtils.isNotBlank(result)) {
                SerializableBase base = null;
                try {
                    // The text is parsed as IciciQrInfo rather than the base type, so the cast
                    // into postModel.qrInfo below holds.
                    base = gson.fromJson(result, IciciQrInfo.class);
                    if (base != null) {
                        // The QR's pickup, with the agent and the corporate, for the agent screen.
                        IciciQrPostModel postModel = new IciciQrPostModel();
                        postModel.qrInfo = (IciciQrInfo) base;
                        // If the cast or the lookup throws, the catch below shows the invalid-QR
                        // toast even though the QR itself parsed.
                        postModel.bcLoginId = ((CallbackHandler) messagingHelper.d).getStoredValue("USERNAME_PREF");
                        postModel.bcLatitude = latitude;
                        postModel.bcLongitude = longitude;
                        postModel.imei = getIntent().getStringExtra("IMEI");
                        // 0 when the caller passed no SUPER_MERCHANTID.
                        postModel.corporateId = getIntent().getIntExtra("SUPER_MERCHANTID", 0);
                        Intent intent = new Intent(activity, CmsIciciAgentScreen.class);
                        // The whole model travels to the next screen as one JSON string under the
                        // postmodel key.
                        intent.putExtra("postmodel", gson.toJson(postModel));
                        // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result target to the
                        // agent screen, so whatever that screen returns reaches the activity that
                        // started this one. finish then removes the scan screen from the back
                        // stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Toast toast = Toast.makeText(activity, "Please Scan Valid QR", Toast.LENGTH_SHORT);
                    toast.show();
                    e.printStackTrace();
                }
            }
        }
    }




}
