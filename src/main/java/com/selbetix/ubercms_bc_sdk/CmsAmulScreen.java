/*
 * Builds an amount entry screen. It reads the amount and location extras from the launching intent
 * and fills the version label. It also connects the go image, the next button and the distributor
 * radio group to shared listeners. An amount passed in the intent is shown and locked; without one
 * the amount field stays editable.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fingpay.microatmsdk.CheckedChangeDispatcher;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.custom.MessageDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsAmulScreen extends Activity {
    public CmsAmulScreen screen;
    public final Gson gson = new Gson();
    public TextView versionView;
    public EditText distributorIdInput, amountInput;
    public RadioGroup distributorGroup;
    public Button nextButton;
    public LinearLayout distributorLayout, amountLayout;
    public String amount;
    public MessageDialog dialog;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shared by the go image and the next button, so both clicks reach the same handler. It is
     * created when the activity object is constructed, before onCreate runs.
     */
    public final ScreenClickListener2 goClickListener = new ScreenClickListener2(CmsAmulScreen.this, 4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cms_amul_screen);
        screen = this;
        new com.google.firebase.messaging.LocalStore(CmsAmulScreen.this);
        Intent intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            // Missing coordinates read as 0.
            double latitude = intent.getDoubleExtra("LATITUDE", 0);
            double longitude = intent.getDoubleExtra("LONGITUDE", 0);
        }

        TextView screenNameTextView = findViewById(IdRes.tv_screen_name);
        screenNameTextView.setText(getString(StringIds.amul));
        versionView = findViewById(IdRes.tv_version);
        String versionName = "8.2";
        // The literal is never blank, so the label always reads "Version : 8.2".
        if (CmsUtils.isNotBlank(versionName)) {
            versionName = "Version : " + versionName;
            versionView.setText(versionName);
        }


        TextView tradeBalanceView =  findViewById(IdRes.tv_trade_bal);
        distributorIdInput = findViewById(IdRes.et_distributor_id);
        ImageView goButton = findViewById(IdRes.iv_go);
        goButton.setOnClickListener(goClickListener);
        distributorGroup =  findViewById(IdRes.rg_distributor);
        distributorGroup.setOnCheckedChangeListener(checkedChangeListener);
        distributorLayout =  findViewById(IdRes.layout_distributor);
        TextView distributorNameTextView =  findViewById(IdRes.tv_distributor_name);
        TextView distributorNumberTextView =  findViewById(IdRes.tv_distributor_number);
        // Uses the same view id as distributorGroup, so this registers the same dispatcher on the
        // same RadioGroup a second time, replacing the first registration.
        RadioGroup setMobileOption =  findViewById(IdRes.rg_distributor);
        setMobileOption.setOnCheckedChangeListener(checkedChangeListener);
        amountInput = findViewById(IdRes.et_amount);
        amountLayout =  findViewById(IdRes.layout_amount);

        // A non-blank amount from the intent becomes fixed: the field is disabled and drawn at
        // half opacity. For example, AMOUNT "500" shows 500 greyed out and uneditable. A null or
        // blank AMOUNT leaves the field editable at full opacity.
        if (CmsUtils.isNotBlank(amount)) {
            amountInput.setText(amount);
            amountInput.setEnabled(false);
            amountInput.setAlpha(.5f);
        } else {
            amountInput.setEnabled(true);
            amountInput.setAlpha(1);
        }
        nextButton =  findViewById(IdRes.btn_next);
        nextButton.setOnClickListener(goClickListener);

    }

    /**
     * Although it is declared after onCreate, this field, like every field initializer, is
     * assigned when the activity is constructed. It is therefore non-null when onCreate registers
     * it on the radio groups.
     */
    public final CheckedChangeDispatcher checkedChangeListener = new CheckedChangeDispatcher(CmsAmulScreen.this, 2);


}
