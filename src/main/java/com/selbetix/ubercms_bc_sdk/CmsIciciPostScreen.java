/*
 * Lays out a QR scan screen, shows the version label and hands the scan button to
 * PostScreenQrScanListener. The scanner's reply comes back through onActivityResult, which keeps
 * only a non-blank scan and tries to read it with Gson as SerializableBase.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.selbetix.ubercms_bc_sdk.cmsdata.SerializableBase;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsIciciPostScreen extends Activity {

    public TextView versionText;

    public final Gson gson = new Gson();
    /**
     * Built as a field initializer with this activity, so it already exists when onCreate attaches
     * it to the scan button.
     */
    public final PostScreenQrScanListener qrScanListener = new PostScreenQrScanListener(this);

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_scan_screen);
        new com.google.firebase.messaging.LocalStore(this);
        ((TextView) findViewById(R.id.tv_screen_name)).setText(getString(R.string.asaia));

        versionText = (TextView) findViewById(R.id.tv_version);

        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        Button scanQrButton =  (Button) findViewById(R.id.btn_scan_qr);
        scanQrButton.setOnClickListener(qrScanListener);

    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IntentIntegrator.parseActivityResult returns null for a result that does not answer the
        // scanner's own request code, so other results fall through here untouched.
        IntentResult scanResult =
                IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {

            String result = scanResult.getContents();
            // A cancelled scan comes back with null contents, and blank text is skipped too, so
            // Gson only ever sees non-blank text.
            if (CmsUtils.isNotBlank(result)) {
                // Gson throws JsonSyntaxException on text that is not valid JSON, and such text is
                // ignored.
                SerializableBase base;
                try {
                    base = gson.fromJson(result, SerializableBase.class);
                } catch (JsonSyntaxException e) {
                    return;
                }
                // Gson returns null when the scanned text is the JSON literal null, and then the
                // method ends without doing anything.
                if (base != null) {
                    throw new ClassCastException();
                }
            }
        }
    }
}
