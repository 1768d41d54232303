/*
 * Opens the agent flow, where an employee id, a radio choice and a mobile number are entered on
 * one screen. onCreate reads location and super merchant id from the intent and binds the views
 * into public fields. The go image and the Next button share one ClickDispatcher, and radio
 * changes go to a CheckedChangeDispatcher; both listeners are created at construction, before
 * onCreate registers them.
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

import com.google.gson.Gson;
import com.elreto.ClickDispatcher;

public class AdaniIcIcIAgentNewFlow extends Activity {

    public TextView employeeNameText;
    public LinearLayout amountMobileLayout;
    public Button nextButton;
    public EditText employeeIdField;
    public LinearLayout employeeLayout;
    public RadioGroup agentRadioGroup;
    public EditText mobileField;
    public Boolean agentSelected = false;
    public AdaniIcIcIAgentNewFlow activity;
    public Double latitude;
    public Double longitude;
    public final Gson gson = new Gson();
    public static final int ZERO = 0x00;
    public Integer superMerchantId;
    public com.selbetix.ubercms_bc_sdk.custom.CustomDialog customDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_adani_ic_ic_iagent_new_flow);
        activity = this;
        Intent intent = getIntent();
        if (intent != null) {
            // Missing location extras become 0.0; without an intent both stay null, as does
            // superMerchantId.
            latitude = intent.getDoubleExtra("LATITUDE", ZERO);
            longitude = intent.getDoubleExtra("LONGITUDE", ZERO);
            // Read as an int with -1 when absent; a value stored under this key with another type
            // also yields -1.
            superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);
        }
        TextView screenName = (TextView) findViewById(IdRes.tv_screen_name);
        screenName.setText("Contoso");
        ImageView goImage = (ImageView) findViewById(IdRes.iv_go);
        goImage.setOnClickListener(clickListener);
        employeeIdField = (EditText) findViewById(IdRes.et_employee_id);
        employeeLayout = (LinearLayout) findViewById(IdRes.layout_employee);
        employeeNameText = (TextView) findViewById(IdRes.tv_employee_name);
        amountMobileLayout = (LinearLayout) findViewById(IdRes.layout_amount_mobile);
        agentRadioGroup = (RadioGroup) findViewById(IdRes.rg_agent);
        agentRadioGroup.setOnCheckedChangeListener(radioCheckListener);
        mobileField = (EditText) findViewById(IdRes.et_mobile);
        nextButton = (Button) findViewById(IdRes.btn_next);
        // Same listener instance as the go image, so any difference between the two presses rests
        // on the view passed to it.
        nextButton.setOnClickListener(clickListener);
    }

    public final ClickDispatcher clickListener = new ClickDispatcher(this, 25);

    public final com.fingpay.microatmsdk.CheckedChangeDispatcher radioCheckListener = new com.fingpay.microatmsdk.CheckedChangeDispatcher(this, 1);
}
