/*
 * Starts an employee lookup screen. onCreate resets the shared SessionData item list, detail list
 * and item map, reads the location and super merchant extras, and sets the title and version
 * labels. It sends clicks on the go image and the next button to one listener and changes in the
 * employee radio group to a checked-change dispatcher.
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
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.MessageDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CmsEurekaForbesAgentScreen extends Activity {
    public CmsEurekaForbesAgentScreen screen;
    public final Gson gson = new Gson();
    public TextView versionView;
    public EditText employeeIdInput;
    public RadioGroup employeeGroup;
    public Button nextButton;
    public LinearLayout employeeLayout;
    /**
     * Boxed values: 0.0 when the extras are absent, and null only if the intent itself is null.
     */
    public Double latitude, longitude;
    public MessageDialog dialog;
    public static final int DEFAULT_VALUE = 0;
    public final ScreenClickListener2 goClickListener = new ScreenClickListener2(CmsEurekaForbesAgentScreen.this, 7);
    public String label;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cms_eureka_forbes_agent_screen);

        // Replaced with new empty collections each time this screen is created, so entries left in
        // SessionData by an earlier visit are dropped before this screen starts.
        SessionData.itemList = new ArrayList<>();
        SessionData.detailList = new ArrayList<>();
        SessionData.itemMap = new HashMap<>();
        screen = this;
        new com.google.firebase.messaging.LocalStore(CmsEurekaForbesAgentScreen.this);
        Intent intent = getIntent();
        if (intent != null) {
            String amount = intent.getStringExtra("AMOUNT");
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
            // Because hasExtra is checked first, the default applies only when the extra exists
            // but is not stored as an int.
            if (intent.hasExtra("SUPER_MERCHANTID")) {
                int superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", 1251);
            }
        }

        TextView screenNameTextView = findViewById(IdRes.tv_screen_name);
        screenNameTextView.setText(StringIds.Eureka_Forbes);
        versionView = findViewById(IdRes.tv_version);
        String versionName = "8.2";
        if (CmsUtils.isNotBlank(versionName)) {
            versionName = "Version : " + versionName;
            versionView.setText(versionName);
        }



        employeeIdInput = findViewById(IdRes.et_employee_id);
        ImageView goButton =  findViewById(IdRes.iv_go);
        goButton.setOnClickListener(goClickListener);
        employeeGroup =  findViewById(IdRes.rg_employee);
        employeeGroup.setOnCheckedChangeListener(checkedChangeListener);
        employeeLayout =  findViewById(IdRes.layout_employee);
        TextView employeeNameTextView =  findViewById(IdRes.tv_employee_name);
        TextView employeeNumberTextView =  findViewById(IdRes.tv_employee_number);
        nextButton =  findViewById(IdRes.btn_next);
        // Uses the same listener as the go image, so both clicks reach one handler.
        nextButton.setOnClickListener(goClickListener);

    }

    /**
     * Assigned at construction like every field initializer, so it already exists when onCreate
     * registers it on employeeGroup.
     */
    public final CheckedChangeDispatcher checkedChangeListener = new CheckedChangeDispatcher(CmsEurekaForbesAgentScreen.this, 5);



}
