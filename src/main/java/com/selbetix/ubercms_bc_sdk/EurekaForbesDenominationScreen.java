/*
 * Holds nine entry fields, one per denomination from 500 down to 1, and shows the amount received
 * in the AMOUNT_FROM_MERCHANT_DETAILS_SCREEN extra. onCreate binds each entry field to its own
 * DenominationWatcher and the proceed button to a ScreenClickListener2. It then reads the
 * merchant, employee, mobile and location extras from the launching intent. updateTotalCount adds
 * up the counts held in the nine label views and writes the total to totalCountText. The watchers
 * and the listener are built with the activity itself, so they work on its fields rather than on
 * state of their own.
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
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;

public class EurekaForbesDenominationScreen extends Activity {
    /**
     * Set to 0 once in the static initializer.
     */
    public static final int DEFAULT_CODE;
    public ArrayList denominations;
    public CustomDialog dialog;
    public com.google.firebase.messaging.LocalStore firebaseClient;
    public final Gson gson = new Gson();
    /**
     * Set to this in onCreate before LocalStore is created with it as context.
     */
    public EurekaForbesDenominationScreen screen;

    public String amountFromMerchant;
    public Double latitude;
    public Double longitude;
    public String mobileNumber;
    public String superMerchantId;
    public String employeeId;
    public double cashAmount;
    public double pendingAmount;
    public EditText fiveHundredField;
    public EditText twoHundredField;
    public EditText hundredField;
    public EditText fiftyField;
    public EditText twentyField;
    public EditText tenField;
    public EditText fiveField;
    public EditText twoField;
    public EditText oneField;
    public TextView fiveHundredLabel;
    public TextView twoHundredLabel;
    public TextView hundredLabel;
    public TextView fiftyLabel;
    public TextView twentyLabel;
    public TextView tenLabel;
    public TextView fiveLabel;
    public TextView twoLabel;
    public TextView oneLabel;
    public TextView totalCountText;
    public TextView totalAmountText;
    public TextView versionText;
    public double totalAmount = 0.0;

    /**
     * One watcher per entry field; the index 0 to 8 follows the order 500, 200, 100, 50, 20, 10,
     * 5, 2, 1 of the fields they are attached to in onCreate. As field initializers, they already
     * exist when onCreate attaches them.
     */
    public final DenominationWatcher fiveHundredWatcher = new DenominationWatcher(this, 0);
    public final DenominationWatcher twoHundredWatcher = new DenominationWatcher(this, 1);
    public final DenominationWatcher hundredWatcher = new DenominationWatcher(this, 2);
    public final DenominationWatcher fiftyWatcher = new DenominationWatcher(this, 3);
    public final DenominationWatcher twentyWatcher = new DenominationWatcher(this, 4);
    public final DenominationWatcher tenWatcher = new DenominationWatcher(this, 5);
    public final DenominationWatcher fiveWatcher = new DenominationWatcher(this, 6);
    public final DenominationWatcher twoWatcher = new DenominationWatcher(this, 7);
    public final DenominationWatcher oneWatcher = new DenominationWatcher(this, 8);
    /**
     * Attached to the button with id btn_proceed_denomination in onCreate.
     */
    public final ScreenClickListener2 proceedClickListener = new ScreenClickListener2(this, 28);

    static {
        DEFAULT_CODE = 0;
    }

    public EurekaForbesDenominationScreen() {
        new ArrayList<>();
        new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * Adds up the texts of the nine label views, not the entry fields, and skips blank ones; e.g.
     * labels reading 2, blank and 5 give 7. Integer.parseInt throws on any non-blank label that is
     * not a whole number, and nothing in this method catches it.
     */
    public static void updateTotalCount(EurekaForbesDenominationScreen activity) {
        activity.getClass();
        MediaPlayer mediaDiagnostics = CmsUtils.mediaPlayer;
        String fiveHundredCount = androidx.navigation.RequestHelper.trimmedText(activity.fiveHundredLabel);
        String twoHundredCount = androidx.navigation.RequestHelper.trimmedText(activity.twoHundredLabel);
        String hundredCount = androidx.navigation.RequestHelper.trimmedText(activity.hundredLabel);
        String fiftyCount = androidx.navigation.RequestHelper.trimmedText(activity.fiftyLabel);
        String twentyCount = androidx.navigation.RequestHelper.trimmedText(activity.twentyLabel);
        String tenCount = androidx.navigation.RequestHelper.trimmedText(activity.tenLabel);
        String fiveCount = androidx.navigation.RequestHelper.trimmedText(activity.fiveLabel);
        String twoCount = androidx.navigation.RequestHelper.trimmedText(activity.twoLabel);
        String oneCount = androidx.navigation.RequestHelper.trimmedText(activity.oneLabel);

        int totalCount = 0;
        if (CmsUtils.isNotBlank(fiveHundredCount)) {
            totalCount += Integer.parseInt(fiveHundredCount);
        }
        if (CmsUtils.isNotBlank(twoHundredCount)) {
            totalCount += Integer.parseInt(twoHundredCount);
        }
        if (CmsUtils.isNotBlank(hundredCount)) {
            totalCount += Integer.parseInt(hundredCount);
        }
        if (CmsUtils.isNotBlank(fiftyCount)) {
            totalCount += Integer.parseInt(fiftyCount);
        }
        if (CmsUtils.isNotBlank(twentyCount)) {
            totalCount += Integer.parseInt(twentyCount);
        }
        if (CmsUtils.isNotBlank(tenCount)) {
            totalCount += Integer.parseInt(tenCount);
        }
        if (CmsUtils.isNotBlank(fiveCount)) {
            totalCount += Integer.parseInt(fiveCount);
        }
        if (CmsUtils.isNotBlank(twoCount)) {
            totalCount += Integer.parseInt(twoCount);
        }
        if (CmsUtils.isNotBlank(oneCount)) {
            totalCount += Integer.parseInt(oneCount);
        }
        // A zero total is written as the literal "0" instead of going through formatAmount.
        if (totalCount != 0) {
            activity.totalCountText.setText(CmsUtils.formatAmount(totalCount));
        } else {
            activity.totalCountText.setText("0");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = this;
        setContentView(LayoutIds.eureka_forbes_denomination_screen);
        versionText = (TextView) findViewById(IdRes.tv_version);
        totalAmountText = (TextView) findViewById(IdRes.total_amount_tv);
        firebaseClient = new com.google.firebase.messaging.LocalStore(screen);
        // The tested string is a constant, so this check gives the same answer every time.
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }
        TextView screenTitle = (TextView) findViewById(IdRes.tv_screen_name);
        screenTitle.setText(StringIds.Eureka_Forbes);
        TextView receiptNumber = (TextView) findViewById(IdRes.tv_receipts);
        TextView amountLabel = (TextView) findViewById(IdRes.tv_total_amount);
        Button viewTransactionsButton = (Button) findViewById(IdRes.btn_proceed_denomination);
        viewTransactionsButton.setOnClickListener(this.proceedClickListener);
        fiveHundredField = (EditText) findViewById(IdRes.et_fivehundred);
        // Each watcher is attached right after its field is found; the label views the total reads
        // are looked up only after all nine fields.
        fiveHundredField.addTextChangedListener(this.fiveHundredWatcher);
        twoHundredField = (EditText) findViewById(IdRes.et_twohundred);
        twoHundredField.addTextChangedListener(this.twoHundredWatcher);
        hundredField = (EditText) findViewById(IdRes.et_hundred);
        hundredField.addTextChangedListener(this.hundredWatcher);
        fiftyField = (EditText) findViewById(IdRes.et_fifty);
        fiftyField.addTextChangedListener(this.fiftyWatcher);
        twentyField = (EditText) findViewById(IdRes.et_twenty);
        twentyField.addTextChangedListener(this.twentyWatcher);
        tenField = (EditText) findViewById(IdRes.et_ten);
        tenField.addTextChangedListener(this.tenWatcher);
        fiveField = (EditText) findViewById(IdRes.et_five);
        fiveField.addTextChangedListener(this.fiveWatcher);
        twoField = (EditText) findViewById(IdRes.et_two);
        twoField.addTextChangedListener(this.twoWatcher);
        oneField = (EditText) findViewById(IdRes.et_one);
        oneField.addTextChangedListener(this.oneWatcher);
        // These label views hold the values that updateTotalCount parses and adds up.
        fiveHundredLabel = (TextView) findViewById(IdRes.tv_500);
        twoHundredLabel = (TextView) findViewById(IdRes.tv200);
        hundredLabel = (TextView) findViewById(IdRes.tv100);
        fiftyLabel = (TextView) findViewById(IdRes.tv50);
        twentyLabel = (TextView) findViewById(IdRes.tv20);
        tenLabel = (TextView) findViewById(IdRes.tv10);
        fiveLabel = (TextView) findViewById(IdRes.tv5);
        twoLabel = (TextView) findViewById(IdRes.tv2);
        oneLabel = (TextView) findViewById(IdRes.tv1);
        totalCountText = (TextView) findViewById(IdRes.tv_total_count);
        Intent intent = getIntent();
        // Without an intent every extra-backed field stays null, and the amount label is then
        // given null.
        if (intent != null) {
            intent.getStringExtra("IMEI");
            superMerchantId = intent.getStringExtra("SUPER_MERCHANTID");
            // A missing location extra gives 0.0 rather than null.
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
            // The key is spelled EMPLOYEED_ID and must match the sender's key exactly.
            employeeId = intent.getStringExtra("EMPLOYEED_ID");
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
            amountFromMerchant = intent.getStringExtra("AMOUNT_FROM_MERCHANT_DETAILS_SCREEN");
        }
        // TextView shows null as empty text, so a missing amount leaves the label blank.
        totalAmountText.setText(amountFromMerchant);
    }
}
