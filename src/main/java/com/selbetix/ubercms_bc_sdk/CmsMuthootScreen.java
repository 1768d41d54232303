/*
 * Sets up a collection screen for employee lookup, amount and receipt entry, titled by the
 * super-merchant id in the starting intent. onCreate reads AMOUNT and SUPER_MERCHANTID, then binds
 * the views. Clicks go to ScreenClickListener2, radio changes to CheckedChangeDispatcher and
 * employee-id edits to MultiTextWatcher. The amount is locked when the intent supplies one.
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

import com.norvalia.MultiTextWatcher;
import com.fingpay.microatmsdk.CheckedChangeDispatcher;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.custom.MessageDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsMuthootScreen extends Activity {

    public static final int NONE = 0;
    public CmsMuthootScreen activity;


    public String amount;
    /**
     * Stays 611 unless the intent carries SUPER_MERCHANTID; onCreate compares it with 1131 to pick
     * the title.
     */
    public int superMerchantId = 611;

    public EditText employeeIdInput;

    public LinearLayout employeeLayout;
    public RadioGroup employeeRadioGroup;

    public LinearLayout amountLayout;
    public EditText amountInput;
    public EditText receiptInput;
    public TextView receiptDateText;


    public MessageDialog dialog;

    public int counter = 0;

    public Button nextButton;


    public TextView versionText;

    public int limit;
    public int step;


    public final Gson gson = new Gson();

    /**
     * Built with this activity and 9 before onCreate, then attached to the employee radio group.
     */
    public final CheckedChangeDispatcher checkedChangeListener =
            new CheckedChangeDispatcher(this, 9);


    /**
     * Built with this activity and 17; the go image, the next button and the receipt date all send
     * their clicks to it.
     */
    public final ScreenClickListener2 clickHandler =
            new ScreenClickListener2(this, 17);



    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.cms_muthoot);

        activity = CmsMuthootScreen.this;
        new com.google.firebase.messaging.LocalStore(this);

        Intent intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            intent.getDoubleExtra("LATITUDE", 0D);
            intent.getDoubleExtra("LONGITUDE", 0D);
            // hasExtra guards the read, so an intent without the id keeps 611 rather than taking
            // getIntExtra's default.
            if (intent.hasExtra("SUPER_MERCHANTID")) {
                superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", 611);
            }
        }

        TextView screenNameText = (TextView) findViewById(R.id.tv_screen_name);

        // SUPER_MERCHANTID 1131 shows R.string.rnvp_tch, while 611 or any other id shows
        // R.string.muthoot.
        if (superMerchantId == 1131) {
            screenNameText.setText(getString(R.string.rnvp_tch));
        } else {
            screenNameText.setText(getString(R.string.muthoot));
        }

        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }
        TextView tradeBalText = (TextView) findViewById(R.id.tv_trade_bal);

        (employeeIdInput = ((EditText) findViewById(R.id.et_employee_id))).
                addTextChangedListener(employeeIdWatcher);


        ImageView empGoImage = ((ImageView) findViewById(R.id.iv_go));
        empGoImage.setOnClickListener(clickHandler);

        (employeeRadioGroup = (RadioGroup) findViewById(R.id.rg_employee)).
                setOnCheckedChangeListener(checkedChangeListener);

        employeeLayout = (LinearLayout) findViewById(R.id.layout_employee);


        TextView employeeNameText = ((TextView) findViewById(R.id.tv_employee_name));

        TextView employeeNumberText = (TextView) findViewById(R.id.tv_employee_number);

        amountLayout = (LinearLayout) findViewById(R.id.layout_amount);

        amountInput = (EditText) findViewById(R.id.et_amount);

        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(clickHandler);






        // A non-blank AMOUNT is written in and the field is disabled at half opacity; otherwise it
        // stays editable at full opacity.
        if (CmsUtils.isNotBlank(amount)) {
            amountInput.setText(amount);
            amountInput.setEnabled(false);
            amountInput.setAlpha(0.5f);
        } else {
            amountInput.setEnabled(true);
            amountInput.setAlpha(1.0f);
        }


        receiptInput = (EditText) findViewById(R.id.et_receipt);

        receiptDateText = (TextView) findViewById(R.id.et_receipt_date);

        // Taps on the receipt date field go to the shared clickHandler.
        receiptDateText.setOnClickListener(clickHandler);

    }





    /**
     * Declared below onCreate, but as a field initializer it is built when the activity object is
     * constructed, so it exists when onCreate attaches it to the employee-id field.
     */
    public final MultiTextWatcher employeeIdWatcher = new MultiTextWatcher(this, 22);

}
