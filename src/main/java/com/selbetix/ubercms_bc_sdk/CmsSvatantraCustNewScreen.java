package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("unused")
public class CmsSvatantraCustNewScreen extends Activity {

    public TextView versionText, errorText;
    public ListView customersList;
    public EditText amountInput, mobileInput, depositAmountInput;
    public RelativeLayout amountPopupLayout;
    public String amount;
    final ArrayList<String> checkedItemslist = new ArrayList<>();
    /**
     * resetAmount declares its own local of the same name, so this field is not read there.
     */
    final ArrayList checkedItems = new ArrayList<>();
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    final Gson gson = new Gson();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_svatantra_customer_new_screen);

        new com.google.firebase.messaging.t(this);

        Intent intent = getIntent();
        if (intent != null) {
            String merchantId = intent.getStringExtra("MERCHANT_ID");
            String imei = intent.getStringExtra("IMEI");
            String superMerchantId = intent.getStringExtra("SUPER_MERCHANTID");
            amount = intent.getStringExtra("AMOUNT");
            double latitude = intent.getDoubleExtra("LATITUDE", 0);
            double longitude = intent.getDoubleExtra("LONGITUDE", 0);
        }

        TextView tvScreenName = (TextView) findViewById(R.id.tv_screen_name);

        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        TextView groupNameText = (TextView) findViewById(R.id.tv_grp_name);

        CheckBox checkAllCheckBox = (CheckBox) findViewById(R.id.cb_all);
        checkAllCheckBox.setOnClickListener(clickListener);

        customersList = (ListView) findViewById(R.id.lv_customers);
        amountInput = (EditText) findViewById(R.id.et_amount);
        mobileInput = (EditText) findViewById(R.id.et_mobile);

        Button collectButton = (Button) findViewById(R.id.btn_collect);
        collectButton.setOnClickListener(clickListener);

        TextView actualAmountText = (TextView) findViewById(R.id.tv_actual_amt_details);
        errorText = (TextView) findViewById(R.id.tv_error);

        depositAmountInput = (EditText) findViewById(R.id.et_deposit_amount);

        Button saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(clickListener);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);

        amountPopupLayout = (RelativeLayout) findViewById(R.id.layout_amount_svat_popup);
        View blurAmountView = findViewById(R.id.view_blur_amount);
        blurAmountView.setOnTouchListener(new BlurTouchListener(5));

        // A preset amount locks and dims the field; with none it stays editable at full opacity.
        if (CmsUtils.isNotBlank(amount)) {
            amountInput.setText(amount);
            amountInput.setEnabled(false);
            amountInput.setAlpha(0.5f);
        } else {
            amountInput.setEnabled(true);
            amountInput.setAlpha(1.0f);
        }

        // This runs after the preset amount is written. With nothing selected the total is 0, so
        // the field ends up showing "0".
        resetAmount();
    }

    /**
     * Writes the total of the selected items into the amount field. The list checked below is a
     * new empty local, so its loop never runs and the written total is always 0.
     */
    public final void resetAmount() {
        int total = 0;
        ArrayList checkedItems = new ArrayList<>();

        // With no selected rows the list is skipped entirely.
        if (selectedItems.size() > 0) {
            if (CmsUtils.hasItems(checkedItems)) {
                final Iterator iterator = checkedItems.iterator();
                if (iterator.hasNext()) {
                    iterator.next();
                    // entries of any type are unsupported here
                    throw new ClassCastException();
                }
            }
        }

        int finalTotal = total;
        // String.valueOf writes a plain integer, for example 0 becomes "0".
        amountInput.setText(String.valueOf(finalTotal));
    }

    public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 24);

    public static final int DEFAULT_CODE = 0b0;
}
