/*
 * Screen for entering or confirming a reference id. It reads the merchant, device, location and
 * reference values from the launching intent. A supplied reference is shown read-only; otherwise
 * the field is left for the user to type.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class ReferenceScreen extends Activity {
    public String merchantId, imei, superMerchantId, referenceId;
    public double latitude, longitude;
    public static final int NO_FLAG = 0;
    public ReferenceScreen activity;
    public EditText referenceField;
    public ConfirmDialog customHelper;
    public TextView versionView;
    public final Gson gson = new Gson();

    /**
     * One listener, in mode 4, serves both the next and confirm buttons.
     */
    public final ScreenClickListener clickListener = new ScreenClickListener(this, 4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reference_screen);
        activity = this;
        new com.google.firebase.messaging.LocalStore(this);
        versionView = (TextView) findViewById(R.id.tv_version);
        // The version label is a fixed string, so this check always passes.
        if (CmsUtils.isNotBlank("8.2")) {
            versionView.setText("Version : 8.2");
        }
        referenceField = findViewById(R.id.et_refernceid);
        Button nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(clickListener);
        Button confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(clickListener);
        final TextView amount = findViewById(R.id.tv_amount);
        final TextView name = findViewById(R.id.tv_name);
        final TextView refId = findViewById(R.id.tv_refid);
        final LinearLayout layout = findViewById(R.id.details_layout);
        LinearLayout refLayout = findViewById(R.id.ref_lv);
        Intent intent = getIntent();

        // Without an intent, every field keeps its default value: null strings and zero
        // coordinates.
        if (intent != null) {
            merchantId = intent.getStringExtra("MERCHANT_ID");
            imei = intent.getStringExtra("IMEI");
            // Missing coordinates fall back to 0.
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
            superMerchantId = intent.getStringExtra("SUPER_MERCHANTID");
            referenceId = intent.getStringExtra("REFERENCE_ID");
        }
        // A pre-filled reference is locked and dimmed to half opacity. Otherwise the field is
        // explicitly reset to editable and fully opaque.
        if(CmsUtils.isNotBlank(referenceId)){
            referenceField.setText(referenceId);
            referenceField.setEnabled(false);
            referenceField.setAlpha(0.5f);
        }else{
            referenceField.setEnabled(true);
            referenceField.setAlpha(1f);
        }
    }
}
