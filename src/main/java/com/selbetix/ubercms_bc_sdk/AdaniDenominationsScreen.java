/*
 * Lets the user enter how many notes of each of nine denominations they hold and shows a total
 * count. onCreate inflates the layout, binds each entry field and its count label, and registers
 * one DenominationTextWatcher per field. Each watcher is built with this screen and an index
 * running from 0 for the five-hundred field to 8 for the one field. updateTotal rebuilds the total
 * from all nine count labels at once, so its result does not depend on which field changed last.
 * Employee, merchant and location details arrive as intent extras, and the Proceed press goes to a
 * shared ClickDispatcher.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elreto.ClickDispatcher;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;

public class AdaniDenominationsScreen extends Activity {

    public EditText totalAmountField;
    public AdaniDenominationsScreen activity;
    public double amount = 0.0;
    public EditText fiveHundredField;
    public EditText twoHundredField;
    public EditText hundredField;
    public EditText fiftyField;
    public EditText twentyField;
    public EditText tenField;
    public EditText fiveField;
    public EditText twoField;
    public EditText oneField;
    public String employeeName;
    public String superMerchantId;
    public String employeeId;
    public String mobileNumber;
    public Double latitude;
    public Double longitude;
    public TextView totalCountText;
    public TextView fiveHundredCountText;
    public TextView twoHundredCountText;
    public TextView hundredCountText;
    public TextView fiftyCountText;
    public TextView twentyCountText;
    public TextView tenCountText;
    public TextView fiveCountText;
    public TextView twoCountText;
    public TextView oneCountText;
    public TextView locationText;
    public TextView branchNameText;
    public TextView versionText;
    /**
     * Used both as the default for the location extras, where it widens to 0.0, and as the value a
     * zero total count is compared with.
     */
    public static final int ZERO = 0x00;
    public com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog dialogHelper;

    {
        new ArrayList<>();
    }

    public final Gson gson = new Gson();

    {
        new GsonBuilder().disableHtmlEscaping().create();
    }

    public double cashAmount;
    public double pendingAmount;
    public com.google.firebase.messaging.LocalStore messagingHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before messagingHelper is built, since that helper is given this reference.
        activity = AdaniDenominationsScreen.this;
        // Views exist only after inflation, so every findViewById below depends on this call
        // running first.
        setContentView(LayoutIds.activity_adani_denominations_screen);
        versionText = (TextView) findViewById(IdRes.tv_version);
        totalAmountField = (EditText) findViewById(IdRes.total_amount_tv);
        messagingHelper = new com.google.firebase.messaging.LocalStore(activity);
        if (com.selbetix.ubercms_bc_sdk.utils.CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }
        TextView screenName = (TextView) findViewById(IdRes.tv_screen_name);
        screenName.setText("Contoso");
        TextView receipts = (TextView) findViewById(IdRes.tv_receipts);
        TextView totalAmount = (TextView) findViewById(IdRes.tv_total_amount);
        Button proceedButton = (Button) findViewById(IdRes.btn_proceed_denomination);
        proceedButton.setOnClickListener(proceedClickListener);
        locationText = (TextView) findViewById(IdRes.location);
        branchNameText = (TextView) findViewById(IdRes.branchName);

        // Each entry field gets its own watcher; the watchers are final fields created at
        // construction, so they are ready here although declared further down.
        fiveHundredField = (EditText) findViewById(IdRes.et_fivehundred);
        fiveHundredField.addTextChangedListener(fiveHundredWatcher);
        twoHundredField = (EditText) findViewById(IdRes.et_twohundred);
        twoHundredField.addTextChangedListener(twoHundredWatcher);
        hundredField = (EditText) findViewById(IdRes.et_hundred);
        hundredField.addTextChangedListener(hundredWatcher);
        fiftyField = (EditText) findViewById(IdRes.et_fifty);
        fiftyField.addTextChangedListener(fiftyWatcher);
        twentyField = (EditText) findViewById(IdRes.et_twenty);
        twentyField.addTextChangedListener(twentyWatcher);
        tenField = (EditText) findViewById(IdRes.et_ten);
        tenField.addTextChangedListener(tenWatcher);
        fiveField = (EditText) findViewById(IdRes.et_five);
        fiveField.addTextChangedListener(fiveWatcher);
        twoField = (EditText) findViewById(IdRes.et_two);
        twoField.addTextChangedListener(twoWatcher);
        oneField = (EditText) findViewById(IdRes.et_one);
        oneField.addTextChangedListener(oneWatcher);
        // These count labels, not the entry fields, are what updateTotal reads and adds up.
        fiveHundredCountText = (TextView) findViewById(IdRes.tv_500);
        twoHundredCountText = (TextView) findViewById(IdRes.tv200);
        hundredCountText = (TextView) findViewById(IdRes.tv100);
        fiftyCountText = (TextView) findViewById(IdRes.tv50);
        twentyCountText = (TextView) findViewById(IdRes.tv20);
        tenCountText = (TextView) findViewById(IdRes.tv10);
        fiveCountText = (TextView) findViewById(IdRes.tv5);
        twoCountText = (TextView) findViewById(IdRes.tv2);
        oneCountText = (TextView) findViewById(IdRes.tv1);
        // totalCountText is the one label updateTotal writes its result into.
        totalCountText = (TextView) findViewById(IdRes.tv_total_count);
        Intent intent = getIntent();
        // Without an intent every extra-backed field stays null; with one, missing location extras
        // become 0.0 and missing string extras null.
        if (intent != null) {
            String imei = intent.getStringExtra("IMEI");
            // SUPER_MERCHANTID is read as a String here, so a value stored under that key with
            // another type yields null.
            superMerchantId = intent.getStringExtra("SUPER_MERCHANTID");
            latitude = intent.getDoubleExtra("LATITUDE", ZERO);
            longitude = intent.getDoubleExtra("LONGITUDE", ZERO);
            employeeId = intent.getStringExtra("EMPLOYEED_ID");
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
            employeeName = intent.getStringExtra("employeeName");
            String amountStr = intent.getStringExtra("AMOUNT_FROM_MERCHANT_DETAILS_SCREEN");
        }

        // locationText shows the employee id extra and branchNameText the employee name extra.
        locationText.setText(employeeId);
        branchNameText.setText(employeeName);

    }

    /**
     * Proceed handling lives in the ClickDispatcher built with this screen and the integer 23,
     * created at construction like the watchers.
     */
    public final ClickDispatcher proceedClickListener = new ClickDispatcher(this, 23);

    /**
     * Watcher indices follow the order the fields are bound in onCreate, highest denomination
     * first.
     */
    public final DenominationTextWatcher fiveHundredWatcher = new DenominationTextWatcher(this, 0);

    public final DenominationTextWatcher twoHundredWatcher = new DenominationTextWatcher(this, 1);

    public final DenominationTextWatcher hundredWatcher = new DenominationTextWatcher(this, 2);

    public final DenominationTextWatcher fiftyWatcher = new DenominationTextWatcher(this, 3);

    public final DenominationTextWatcher twentyWatcher = new DenominationTextWatcher(this, 4);

    public final DenominationTextWatcher tenWatcher = new DenominationTextWatcher(this, 5);

    public final DenominationTextWatcher fiveWatcher = new DenominationTextWatcher(this, 6);

    public final DenominationTextWatcher twoWatcher = new DenominationTextWatcher(this, 7);

    public final DenominationTextWatcher oneWatcher = new DenominationTextWatcher(this, 8);

    // Sums the per-note values shown and displays the total count.
    public static void updateTotal(AdaniDenominationsScreen s) {
        // Static and given the screen, it reads the nine count labels through public fields and
        // writes the result to totalCountText.
        MediaPlayer mediaPlayer = com.selbetix.ubercms_bc_sdk.utils.CmsUtils.mediaPlayer;
        String fiveHundredCount = androidx.navigation.RequestHelper.trimmedText(s.fiveHundredCountText);

        String twoHundredCount = androidx.navigation.RequestHelper.trimmedText(s.twoHundredCountText);

        String hundredCount = androidx.navigation.RequestHelper.trimmedText(s.hundredCountText);

        String fiftyCount = androidx.navigation.RequestHelper.trimmedText(s.fiftyCountText);

        String twentyCount = androidx.navigation.RequestHelper.trimmedText(s.twentyCountText);

        String tenCount = androidx.navigation.RequestHelper.trimmedText(s.tenCountText);
        String fiveCount = androidx.navigation.RequestHelper.trimmedText(s.fiveCountText);
        String twoCount = androidx.navigation.RequestHelper.trimmedText(s.twoCountText);
        String oneCount = androidx.navigation.RequestHelper.trimmedText(s.oneCountText);
        // Labels that fail CmsUtils.isNotBlank are skipped; the rest must hold plain integers no
        // larger than 2147483647, since Integer.parseInt otherwise throws NumberFormatException
        // out of this method. Example: labels 3, empty and 12 with the rest blank give 15.
        int totalCount = 0;
        if (CmsUtils.isNotBlank(fiveHundredCount)) {
            int fiveHundredAmount = Integer.parseInt(fiveHundredCount);
            totalCount += fiveHundredAmount;
        }
        if (CmsUtils.isNotBlank(twoHundredCount)) {
            int twoHundredAmount = Integer.parseInt(twoHundredCount);
            totalCount += twoHundredAmount;
        }
        if (CmsUtils.isNotBlank(hundredCount)) {
            int hundredAmount = Integer.parseInt(hundredCount);
            totalCount += hundredAmount;
        }
        if (CmsUtils.isNotBlank(fiftyCount)) {
            int fiftyCountamount = Integer.parseInt(fiftyCount);
            totalCount += fiftyCountamount;
        }
        if (CmsUtils.isNotBlank(twentyCount)) {
            int twentyCountamount = Integer.parseInt(twentyCount);
            totalCount += twentyCountamount;
        }
        if (CmsUtils.isNotBlank(tenCount)) {
            int tenCountamount = Integer.parseInt(tenCount);
            totalCount += tenCountamount;
        }
        if (CmsUtils.isNotBlank(fiveCount)) {
            int fiveCountamount = Integer.parseInt(fiveCount);
            totalCount += fiveCountamount;
        }
        if (CmsUtils.isNotBlank(twoCount)) {
            int twoCountamount = Integer.parseInt(twoCount);
            totalCount += twoCountamount;
        }
        if (CmsUtils.isNotBlank(oneCount)) {
            int oneCountamount = Integer.parseInt(oneCount);
            totalCount += oneCountamount;
        }

        // A zero total is written as the literal 0 without CmsUtils.formatAmount; any other total,
        // such as 15, goes through the formatter.
        if (totalCount != ZERO) {
            s.totalCountText.setText(CmsUtils.formatAmount(totalCount));
        } else {
            s.totalCountText.setText(String.valueOf(0));
        }
    }


}
