/*
 * Builds a member payment form. onCreate keeps the launching intent and reads the amount and super
 * merchant id from it. It then fills the header and version labels, attaches a MultiTextWatcher to
 * the member id field, and wires the agent radio group, next button and go image. A passed amount
 * is locked as read-only; otherwise the amount field is editable. showPendingAlert shows
 * SessionData.pendingMessage once in a blocking dialog and reports whether it did.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvalia.MultiTextWatcher;
import com.fingpay.microatmsdk.CheckedChangeDispatcher;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsDvaraScreen extends Activity {
    public CmsDvaraScreen screen;
    public final Gson gson = new Gson();
    public TextView versionView, employeeNumberView;
    public EditText memberIdInput, amountInput, mobileInput;
    public RadioGroup agentGroup;
    public Button nextButton;
    public TextView memberEmployeeText;
    public LinearLayout customerMlLayout;
    public LinearLayout agentMlLayout, amountMobileLayout;
    public RelativeLayout memberIdsLayout;
    public boolean termsAccepted = false;
    public String amount;
    public FingpayDialog dialog;
    /**
     * Holds the launching intent after onCreate; it is null if getIntent returned none.
     */
    public Intent intent;
    /**
     * Set to -1 when the intent lacks SUPER_MERCHANTID, and left at 0 if there was no intent at
     * all.
     */
    public int superMerchantId;
    /**
     * Created at construction and then attached to the member id field in onCreate, so every edit
     * there reaches this single instance.
     */
    public final MultiTextWatcher textWatcher = new MultiTextWatcher(CmsDvaraScreen.this, 20);
    /**
     * Serves both the next button and the go image.
     */
    public final ScreenClickListener2 nextClickListener = new ScreenClickListener2(CmsDvaraScreen.this, 6);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cms_dvara_screen);
        screen = this;
        new com.google.firebase.messaging.LocalStore(CmsDvaraScreen.this);
        intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
            double latitude = intent.getDoubleExtra("LATITUDE", 0);
            double longitude = intent.getDoubleExtra("LONGITUDE", 0);
            superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);
        }

        TextView screenNameTextView = findViewById(IdRes.tv_screen_name);
        screenNameTextView.setText("Partner Finance");
        versionView = findViewById(IdRes.tv_version);
        String versionName = "8.2";
        if (CmsUtils.isNotBlank(versionName)) {
            versionName = "Version : " + versionName;
            versionView.setText(versionName);
        }

        TextView employeeNameTextView =  findViewById(IdRes.tv_employee_name);
        employeeNumberView =  findViewById(IdRes.tv_employee_number);
        TextView employeeBranchCodeTextView =  findViewById(IdRes.tv_employee_branch_code);
        TextView employeeBranchNameTextView =  findViewById(IdRes.tv_employee_branch_name);

        LinearLayout empName =  findViewById(IdRes.emp_name);
        LinearLayout empBranchCode =  findViewById(IdRes.emp_branchcode);
        LinearLayout empBranchName =  findViewById(IdRes.emp_branchName);


        TextView tradeBalanceView =  findViewById(IdRes.tv_trade_bal);

        amountMobileLayout =  findViewById(IdRes.layout_amount_mobile);

        memberIdsLayout =  findViewById(IdRes.layout_member_ids);
        memberIdInput = findViewById(IdRes.et_member_id);
        memberIdInput.addTextChangedListener(textWatcher);


        final RadioButton agentRadioButton =  findViewById(IdRes.rb_agent);
        agentGroup =  findViewById(IdRes.rg_agent);
        // checkedChangeListener appears later in the file, but it is assigned at construction, so
        // it is already non-null here.
        agentGroup.setOnCheckedChangeListener(checkedChangeListener);
        memberEmployeeText =  findViewById(IdRes.tv_member_employee_text);

        nextButton = findViewById(IdRes.btn_next);
        nextButton.setOnClickListener(nextClickListener);
        CheckBox tAndCCheckBox =  findViewById(IdRes.cb_terms);
        TextView tAndCTextView =  findViewById(IdRes.tv_terms);

        // The terms label is underlined across its full length. No click listener is set on it in
        // this method.
        SpannableString spannableString = new SpannableString(getString(StringIds.terms_conditions));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        tAndCTextView.setText(spannableString);

        ImageView goButton = findViewById(IdRes.iv_go);
        goButton.setOnClickListener(nextClickListener);

        customerMlLayout =  findViewById(IdRes.layout_customer_ml);
        agentMlLayout =  findViewById(IdRes.layout_agent_ml);

        TextView memberNameTextView =  findViewById(IdRes.tv_member_name);
        TextView centreNameTextView =  findViewById(IdRes.tv_centre_name);
        // Uses the same id as employeeNameTextView above, so both locals point to one view.
        TextView employeeNameTextView2 =  findViewById(IdRes.tv_employee_name);

        amountInput =  findViewById(IdRes.et_amount);
        mobileInput =  findViewById(IdRes.et_mobile);
        // For example, AMOUNT "1000" shows 1000 greyed out and disabled, while a null or blank
        // AMOUNT leaves the field editable at full opacity.
        if (CmsUtils.isNotBlank(amount)) {
            amountInput.setText(amount);
            amountInput.setEnabled(false);
            amountInput.setAlpha(.5f);
        } else {
            amountInput.setEnabled(true);
            amountInput.setAlpha(1);
        }


    }

    public final CheckedChangeDispatcher checkedChangeListener = new CheckedChangeDispatcher(CmsDvaraScreen.this, 4);


    /**
     * Works like the Bajaj screen's check but reads SessionData.pendingMessage. A null or empty
     * message returns true and shows nothing. A message such as "Retry" opens a non-cancelable
     * dialog with the alert title, closes any progress dialog and returns false.
     */
    public static boolean showPendingAlert(CmsDvaraScreen screen) {
        String pendingMessage = SessionData.pendingMessage;
        if (null != pendingMessage && pendingMessage.length() > 0) {
            screen.dialog = new FingpayDialog(screen,SessionData.pendingMessage, false, false);
            screen.dialog.setTitle(screen.getString(StringIds.alert_dialog_title));
            screen.dialog.setCancelable(false);
            // Blanked before show, so the next call returns true unless another message is stored
            // first.
            SessionData.pendingMessage = "";
            CmsUtils.dismissProgressDialog();
            screen.dialog.show();
            return false;
        }
        return true;
    }
}
