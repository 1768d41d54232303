/*
 * Sets up a collection screen with a SAP-code lookup, an employee radio group and an amount field.
 * onCreate binds the views and sends the go image and the submit button to one
 * ScreenClickListener2, and the radio group to CheckedChangeDispatcher. Apart from the version
 * label, the screen's own logic only locks the amount when the starting intent supplies one.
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

public class CmsMahindraAgentScreen extends Activity {

    public static final int NONE = 0;
    public CmsMahindraAgentScreen activity;


    /**
     * Taken from the AMOUNT extra; it stays null when the extra or the intent is absent, and the
     * amount field then stays editable.
     */
    public String amount;


    public EditText sapCodeInput;

    public LinearLayout employeeDetailsLayout;
    public RadioGroup employeeRadioGroup;

    public LinearLayout amountLayout;
    public EditText amountInput;


    public MessageDialog dialog;

    public TextView versionText;


    public final Gson gson = new Gson();

    /**
     * Built with this activity and 15 before onCreate, then shared by the go image and the submit
     * button.
     */
    public final ScreenClickListener2 clickHandler =
            new ScreenClickListener2(this, 15);
    /**
     * Each screen passes CheckedChangeDispatcher its own value: 7 here, 8 and 9 on the other
     * screens.
     */
    public final CheckedChangeDispatcher checkedChangeListener =
            new CheckedChangeDispatcher(this, 7);



    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_mahindra_agent_screen);

        activity = CmsMahindraAgentScreen.this;
        new com.google.firebase.messaging.LocalStore(this);

        Intent intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            intent.getDoubleExtra("LATITUDE", 0D);
            intent.getDoubleExtra("LONGITUDE", 0D);
        }

        ((TextView) findViewById(R.id.tv_screen_name)).
                setText(getString(R.string.mahindra));

        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }


        TextView tradeBalText = (TextView) findViewById(R.id.tv_trade_bal);

        sapCodeInput = ((EditText) findViewById(R.id.et_sap_code));

        ImageView sapGoImage = ((ImageView) findViewById(R.id.iv_go));
        sapGoImage.setOnClickListener(clickHandler);

        TextView empNameText = ((TextView) findViewById(R.id.tv_emp_name));
        TextView mobText = ((TextView) findViewById(R.id.tv_mob_num));

        (employeeRadioGroup = (RadioGroup) findViewById(R.id.rg_employee)).
                setOnCheckedChangeListener(checkedChangeListener);

        employeeDetailsLayout = (LinearLayout) findViewById(R.id.layout_emp_details);

        amountLayout = (LinearLayout) findViewById(R.id.layout_amount);
        amountInput = (EditText) findViewById(R.id.et_amount);

        Button nextButton = (Button) findViewById(R.id.btn_submit);
        nextButton.setOnClickListener(clickHandler);



        // A preset amount is shown at half opacity and cannot be edited, while a null or blank one
        // leaves the field open at full opacity. For AMOUNT "500" the field shows 500 and is
        // disabled.
        if (CmsUtils.isNotBlank(amount)) {
            amountInput.setText(amount);
            amountInput.setEnabled(false);
            amountInput.setAlpha(0.5f);
        } else {
            amountInput.setEnabled(true);
            amountInput.setAlpha(1.0f);
        }

    }

}
