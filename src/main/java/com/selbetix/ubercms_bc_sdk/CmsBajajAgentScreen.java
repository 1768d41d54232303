/*
 * Builds a payment form. onCreate looks up the form views, hides the advanced EMI table and the
 * flex layout, and underlines the terms text. It registers one click listener on four views and
 * one checked-change dispatcher on several radio groups. An amount passed in the intent is
 * prefilled but stays editable. showPendingAlert is a static check that shows
 * SessionData.errorMessage once in a blocking dialog and returns false when it does so.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fingpay.microatmsdk.CheckedChangeDispatcher;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CmsBajajAgentScreen extends Activity {
    public CmsBajajAgentScreen screen;
    public final Gson gson = new Gson();
    public ListView customerList;
    public TextView versionView, totalAmountView;
    public EditText agencyIdInput, amountInput, mobileInput;
    public RadioGroup customerGroup;
    public RadioGroup paymentTypeGroup;
    public RadioGroup flexGroup;
    public Button nextButton, proceedButton;
    public TextView termsConditionsTextView;
    public LinearLayout customerLayout,amountMobileLayout;
    public LinearLayout custLayout;
    public LinearLayout agentLayout, customerNameLayout, customerDetailsLayout;
    public RadioGroup agencyGroup;
    public ImageView goImage;
    public LinearLayout errorLayout;
    public TextView errorMessageView, agentCustomerText;
    public RadioButton paymentTypeButton;
    public RadioButton tenureReductionButton;
    public LinearLayout advancedEmiTable;
    /**
     * Starts false, and onCreate never changes it.
     */
    public boolean termsAcceptedFlag = false;
    public String customerId, amount;
    public FingpayDialog dialog;
    public LinearLayout flexLayout;
    public RelativeLayout memberIdsLayout;
    public String message="";
    public String deviceImei;
    public TextView totalOverdueView;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shared by the proceed button, the go image, the next button and the terms label, so all four
     * clicks reach one handler. It is built at construction, before onCreate runs.
     */
    public final ScreenClickListener2 goClickListener = new ScreenClickListener2(CmsBajajAgentScreen.this, 5);
    public final ArrayList selectedItems = new ArrayList();
    public final SparseBooleanArray checkedPositions = new SparseBooleanArray();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cms_bajaj_agent_screen);
        screen = this;
        new com.google.firebase.messaging.LocalStore(CmsBajajAgentScreen.this);

        TextView screenNameTextView = findViewById(IdRes.tv_screen_name);
        screenNameTextView.setText(getString(StringIds.bajaj));
        versionView = findViewById(IdRes.tv_version);
        String versionName = "8.2";
        if (CmsUtils.isNotBlank(versionName)) {
            versionName = "Version : " + versionName;
            versionView.setText(versionName);
        }

        TextView tradeBalanceView =  findViewById(IdRes.tv_trade_bal);
        customerList = (ListView) findViewById(IdRes.lv_customers);

        RadioGroup radioGroupType = (RadioGroup) findViewById(IdRes.rg_type);
        // The rg_type, rg_agency, rg_customer and rg_payment_type groups all report to this same
        // checkedChangeListener.
        radioGroupType.setOnCheckedChangeListener(checkedChangeListener);

        agentCustomerText = findViewById(IdRes.tv_agent_customer_text);
        memberIdsLayout =  findViewById(IdRes.layout_agent_cust_ids);

        custLayout =  findViewById(IdRes.layout_cust);

        agencyIdInput = findViewById(IdRes.et_agency_id);
        // This is a new watcher built with 0. It is separate from the textWatcher field, which is
        // built with 1.
        agencyIdInput.addTextChangedListener(new CmsAmountTextWatcher(this, 0));

        goImage = findViewById(IdRes.iv_go);
        proceedButton =  findViewById(IdRes.proceed);
        proceedButton.setOnClickListener(goClickListener);
        goImage.setOnClickListener(goClickListener);

        totalAmountView = (TextView) findViewById(IdRes.total_amount_tv);
        agentLayout =  findViewById(IdRes.layout_agent);
        TextView agencyNameTextView =  findViewById(IdRes.tv_agency_name);
        agencyGroup =  findViewById(IdRes.rg_agency);
        agencyGroup.setOnCheckedChangeListener(checkedChangeListener);

        amountInput = (EditText) findViewById(IdRes.et_amount);
        mobileInput = (EditText) findViewById(IdRes.et_mobile);

        advancedEmiTable = (LinearLayout) findViewById(IdRes.advancedEmi_table);
        // Starts hidden together with flexLayout; GONE views also take no layout space.
        advancedEmiTable.setVisibility(View.GONE);
        flexLayout =  findViewById(IdRes.layout_flex);
        flexLayout.setVisibility(View.GONE);

        HashMap<Integer, String> additionalScheme = new HashMap<>();
        errorLayout = (LinearLayout) findViewById(IdRes.layout_err);
        errorMessageView = (TextView) findViewById(IdRes.tv_error_msg);
        TextView customerIdTextView = (TextView) findViewById(IdRes.tv_customerId);
        customerGroup = (RadioGroup) findViewById(IdRes.rg_customer);
        customerGroup.setOnCheckedChangeListener(checkedChangeListener);
        customerLayout = (LinearLayout) findViewById(IdRes.layout_customer);
        customerNameLayout = (LinearLayout) findViewById(IdRes.layout_customer_name);
        customerDetailsLayout = (LinearLayout) findViewById(IdRes.layout_customer_details);
        amountMobileLayout = (LinearLayout) findViewById(IdRes.layout_amount_mobile);
        TextView customerNameTextView =  findViewById(IdRes.tv_cust_name);
        TextView loanNumberTextView =  findViewById(IdRes.tv_loan_num);
        TextView otherChargesTextView =  findViewById(IdRes.tv_other_charges);
        totalOverdueView =  findViewById(IdRes.tv_total_overdue);

        nextButton =  findViewById(IdRes.btn_next);
        nextButton.setOnClickListener(goClickListener);

        paymentTypeGroup =  findViewById(IdRes.rg_payment_type);
        tenureReductionButton =  findViewById(IdRes.rb_tenure_reduction);

        // Uses the rg_payment_type id, so flexGroup and paymentTypeGroup refer to the same
        // RadioGroup. The rg_flex group found on the next line gets no listener in this method.
        flexGroup =  findViewById(IdRes.rg_payment_type);
        RadioGroup emiRadioGroup =  findViewById(IdRes.rg_flex);
        flexGroup.setOnCheckedChangeListener(checkedChangeListener);

        CheckBox termsAndConditionsCheckBox =  findViewById(IdRes.cb_terms);
        termsConditionsTextView =  findViewById(IdRes.tv_terms);

        SpannableString spannableString = new SpannableString(getString(StringIds.terms_conditions));
        // The span covers the whole string, from index 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        termsConditionsTextView.setText(spannableString);
        // Makes the terms label clickable through the shared click listener.
        termsConditionsTextView.setOnClickListener(goClickListener);

        Intent intent = getIntent();
        // Missing string extras read as null and missing coordinates as 0. If AMOUNT is absent,
        // amount stays null and no prefill happens.
        if (intent != null) {
            String merchantId = intent.getStringExtra("MERCHANT_ID");
            String imeiNumber = intent.getStringExtra("IMEI");
            String superMerchantId = intent.getStringExtra("SUPER_MERCHANTID");
            amount = intent.getStringExtra("AMOUNT");
            double latitude = intent.getDoubleExtra("LATITUDE", 0);
            double longitude = intent.getDoubleExtra("LONGITUDE", 0);
        }

        // For example, AMOUNT "250" appears in the field, while a null or blank amount leaves it
        // empty.
        if(CmsUtils.isNotBlank(amount)){
            amountInput.setText(amount);
        }

        // Runs whether or not an amount was prefilled, so the amount here stays editable in every
        // case.
        amountInput.setEnabled(true);
        amountInput.setFocusable(true);
        amountInput.setFocusableInTouchMode(true);


    }// onCreate

    /**
     * Field initializers run at construction regardless of where they sit in the file, so both
     * objects exist before onCreate registers checkedChangeListener.
     */
    public final CheckedChangeDispatcher checkedChangeListener = new CheckedChangeDispatcher(CmsBajajAgentScreen.this, 3);
    public final CmsAmountTextWatcher textWatcher = new CmsAmountTextWatcher(this, 1);
    /**
     * Returns true when no message is pending, meaning SessionData.errorMessage is null or empty.
     * Otherwise it shows that message in a dialog under the alert title, clears the message,
     * closes any progress dialog and returns false. Example: errorMessage "Timeout" gives one
     * dialog and false; an immediate second call sees "" and returns true.
     */
    public static boolean showPendingAlert(CmsBajajAgentScreen screen) {
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        String pendingMessage = SessionData.errorMessage;
        if (null != pendingMessage && pendingMessage.length() > 0) {
            screen.dialog = new FingpayDialog(screen,SessionData.errorMessage, false, false);
            screen.dialog.setTitle(screen.getString(StringIds.alert_dialog_title));
            // The dialog cannot be dismissed with back or an outside touch, so the user must act
            // on it.
            screen.dialog.setCancelable(false);
            // Cleared before the dialog is shown, so later calls do not show the same message
            // again.
            SessionData.errorMessage = "";
            CmsUtils.dismissProgressDialog();
            screen.dialog.show();
            return false;
        }
        return true;
    }

}
