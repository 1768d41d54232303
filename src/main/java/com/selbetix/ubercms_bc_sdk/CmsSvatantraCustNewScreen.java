/*
 * Lists the customers of a group from SessionData.customerGroups, each row showing the name, the
 * due and the saved amount. Tapping a row stores that customer in SessionData.selectedDemand and
 * opens an amount popup with its due. The save, cancel, collect and check-all controls all go to
 * one click listener built with code 24. resetAmount fills the amount field from the rows marked
 * in selectedItems. onCreate calls it only when no preset AMOUNT came with the intent.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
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
     * resetAmount totals the selected rows of the list; this field is not read there.
     */
    final ArrayList checkedItems = new ArrayList<>();
    /**
     * Maps list positions to selected flags. resetAmount counts only entries whose value is true,
     * and each key must be a position within the list.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    final Gson gson = new Gson();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_svatantra_customer_new_screen);

        new com.google.firebase.messaging.LocalStore(this);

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
        // The group's customers the group screen handed on, each with its due and the amount saved for it.
        customersList.setAdapter(new ArrayAdapter<DemandData>(this, android.R.layout.simple_list_item_1, SessionData.customerGroups) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                DemandData customer = getItem(position);
                // A customer with no saved amount shows 0.0 in its row instead of null.
                row.setText(getString(R.string.svat_customer_row, customer.customerName, customer.amountToBePaid,
                        customer.paidAmount == null ? 0.0 : customer.paidAmount));
                return row;
            }
        });
        amountInput = (EditText) findViewById(R.id.et_amount);
        mobileInput = (EditText) findViewById(R.id.et_mobile);

        Button collectButton = (Button) findViewById(R.id.btn_collect);
        collectButton.setOnClickListener(clickListener);

        TextView actualAmountText = (TextView) findViewById(R.id.tv_actual_amt_details);
        errorText = (TextView) findViewById(R.id.tv_error);
        // A customer tapped: the amount popup for it, its due shown.
        customersList.setOnItemClickListener((parent, view, position, id) -> {
            SessionData.selectedDemand = (DemandData) customersList.getItemAtPosition(position);
            actualAmountText.setText(getString(R.string.svat_customer_due, SessionData.selectedDemand.amountToBePaid));
            errorText.setVisibility(View.INVISIBLE);
            amountPopupLayout.setVisibility(View.VISIBLE);
        });

        depositAmountInput = (EditText) findViewById(R.id.et_deposit_amount);

        Button saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(clickListener);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);

        amountPopupLayout = (RelativeLayout) findViewById(R.id.layout_amount_svat_popup);
        View blurAmountView = findViewById(R.id.view_blur_amount);
        blurAmountView.setOnTouchListener(new BlurTouchListener(5));

        // A preset amount is locked in the field, disabled and dimmed to half opacity, and
        // onCreate does not overwrite it with the computed total.
        if (CmsUtils.isNotBlank(amount)) {
            amountInput.setText(amount);
            amountInput.setEnabled(false);
            amountInput.setAlpha(0.5f);
        } else {
            amountInput.setEnabled(true);
            amountInput.setAlpha(1.0f);
        }

        // Without a preset amount the field starts from the total of the selected customers.
        if (!CmsUtils.isNotBlank(amount)) {
            resetAmount();
        }
    }

    /**
     * Writes the total of the amounts saved for the selected customers into the amount field.
     */
    public final void resetAmount() {
        double total = 0;
        ((ArrayAdapter) customersList.getAdapter()).notifyDataSetChanged();

        // The loop walks the stored entries, not the list rows. With selectedItems {0: true, 2:
        // false, 3: true} and saved amounts 400.0 and 250.25 at positions 0 and 3, the total is
        // 650.25 and position 2 is skipped.
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.valueAt(i)) {
                DemandData customer = (DemandData) customersList.getItemAtPosition(selectedItems.keyAt(i));
                // A selected customer with no saved amount adds nothing to the total.
                if (customer.paidAmount != null) {
                    total += customer.paidAmount;
                }
            }
        }

        // Written without trailing zeros, for example 0 becomes "0" and 1250.5 "1250.5".
        amountInput.setText(CmsUtils.formatDecimal(total, "#######0.##"));
    }

    /**
     * Created at construction, before onCreate attaches it to the check-all box and the collect,
     * save and cancel buttons.
     */
    public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 24);

    public static final int DEFAULT_CODE = 0b0;
}
