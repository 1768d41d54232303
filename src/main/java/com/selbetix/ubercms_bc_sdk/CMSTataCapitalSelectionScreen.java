/*
 * Shows the first screen of a two-way choice for a finance collection. It labels the version,
 * wires the proceed button to a shared click listener in mode 1, and copies the caller's merchant
 * id, coordinates and amount from the intent into fields. The listener then reads these fields.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CMSTataCapitalSelectionScreen extends Activity {
    public CMSTataCapitalSelectionScreen activity;
    public double latitude;
    public double longitude;
    public String amount;
    public final ScreenClickListener2 onClickListener = new ScreenClickListener2(this, 1);
    public RadioGroup radioGroup;
    public Button proceedButton;
    public int superMerchantId;
    public TextView versionView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.cms_tata_capital_selection);
        this.activity = this;
        this.versionView = (TextView)this.findViewById(R.id.tv_version);
        // The version text is shown only when CmsUtils.isNotBlank accepts the literal "8.2".
        if (CmsUtils.isNotBlank("8.2")) {
            this.versionView.setText("Version : 8.2");
        }

        this.radioGroup = (RadioGroup)this.findViewById(R.id.rg_tata_finance_type);
        this.proceedButton = (Button)this.findViewById(R.id.btn_proceed);
        this.proceedButton.setOnClickListener(this.onClickListener);
        Intent intent = this.getIntent();
        if (intent != null) {
            // Missing extras leave defaults: -1 for the merchant id, 0.0 for each coordinate, and
            // null for AMOUNT. With no intent at all, the fields keep 0, 0.0 and null.
            this.superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);
            this.latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            this.longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
            intent.getStringExtra("IMEI");
            this.amount = intent.getStringExtra("AMOUNT");
        }

        TextView screenNameView = (TextView)this.findViewById(R.id.tv_screen_name);
        screenNameView.setText(getString(R.string.tata_capital));
    }
}
