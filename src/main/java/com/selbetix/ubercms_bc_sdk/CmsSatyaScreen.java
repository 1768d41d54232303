/*
 * Builds the Satya collection screen from the launching intent. It reads a preset amount,
 * location, a super merchant id and a QR flag, shows the QR area only when that flag is true, and
 * throws for any super merchant id other than 20. Views are looked up once in onCreate and kept in
 * public fields. A shared click listener, a checked-change dispatcher and a text watcher, each
 * built with this screen, receive the user's actions. The static showAlertIfPresent shows and
 * consumes a pending SessionData message, returning false when it did so.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvalia.MultiTextWatcher;
import com.fingpay.microatmsdk.CheckedChangeDispatcher;
import com.elreto.ToggleCheckListener;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

@SuppressWarnings({"unused", "deprecation", "UnusedParameters"})
public class CmsSatyaScreen extends Activity {

    // Set to this activity in onCreate and null until then.
    public CmsSatyaScreen selfScreen;
    public LinearLayout customerMlLayout, agentMlLayout, amountMobileLayout;
    public RelativeLayout memberIdsLayout, qrView;
    public TextView memberEmployeeText, versionText, termsText;
    public EditText amountInput, mobileInput, memberIdInput;
    public RadioButton agentRadioButton;
    public RadioGroup agentRadioGroup;
    public Button nextButton;
    public Intent intent;
    public String  amount;
    public Double latitude, longitude;
    public int superMerchantId;
    public FingpayDialog alertDialog;
    public Boolean qrFlag;
    public final Gson gson = new Gson();
    public boolean active = true;

    // Built when the activity object is constructed, before onCreate, so it is ready when onCreate
    // attaches it to the next button, the terms text and the go image. The scan button gets its
    // own listener built with 0 instead of 1.
    public final SatyaScreenClickListener clickListener = new SatyaScreenClickListener(this, 1);

    // A single dispatcher built with code 11 serves the agent radio group. The agent radio button
    // itself gets a separate ToggleCheckListener.
    public final CheckedChangeDispatcher checkedChangeListener = new CheckedChangeDispatcher(this, 11);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_satya_screen);

        selfScreen = CmsSatyaScreen.this;
        new com.google.firebase.messaging.LocalStore(this);
        qrView = (RelativeLayout) findViewById(R.id.QRView);
        intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            // Missing extras fall back to 0 for the coordinates, -1 for the super merchant id and
            // false for the QR flag.
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
            superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);
            qrFlag = intent.getBooleanExtra("isQrFlag", false);
        }
        // The QR area is shown only when isQrFlag was true. Otherwise it is GONE, so it also takes
        // no space in the layout.
        if (qrFlag) {
            qrView.setVisibility(View.VISIBLE);
        } else {
            qrView.setVisibility(View.GONE);
        }

        TextView tvScreenName = (TextView) findViewById(R.id.tv_screen_name);

        // other super merchants are not supported on this screen
        if (superMerchantId != 20) {
            throw new NullPointerException();
        }
        tvScreenName.setText(getString(R.string.satya));

        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        TextView tradeBalanceText = (TextView) findViewById(R.id.tv_trade_bal);
        amountMobileLayout = (LinearLayout) findViewById(R.id.layout_amount_mobile);

        memberIdsLayout = (RelativeLayout) findViewById(R.id.layout_member_ids);
        memberIdInput = (EditText) findViewById(R.id.et_member_id);
        // textWatcher is declared below onCreate, but as a field initializer it already exists
        // when the activity is constructed, so it is not null here.
        memberIdInput.addTextChangedListener(textWatcher);
        agentRadioButton = (RadioButton) findViewById(R.id.rb_agent);
        agentRadioGroup = (RadioGroup) findViewById(R.id.rg_agent);
        agentRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
        memberEmployeeText = (TextView) findViewById(R.id.tv_member_employee_text);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(clickListener);
        CheckBox termsCheckBox = (CheckBox) findViewById(R.id.cb_terms);
        termsText = (TextView) findViewById(R.id.tv_terms);
        // The span runs from 0 to the full length, so the whole terms text is underlined like a
        // link, and tapping it goes to the shared click listener.
        SpannableString content = new SpannableString(getString(R.string.terms_conditions));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        termsText.setText(content);
        termsText.setOnClickListener(clickListener);

        ((ImageView) findViewById(R.id.iv_go)).setOnClickListener(clickListener);

        customerMlLayout = (LinearLayout) findViewById(R.id.layout_customer_ml);
        agentMlLayout = (LinearLayout) findViewById(R.id.layout_agent_ml);
        TextView memberNameText = (TextView) findViewById(R.id.tv_member_name);
        TextView centreNameText = (TextView) findViewById(R.id.tv_centre_name);

        agentRadioButton.setOnCheckedChangeListener(new ToggleCheckListener(this, 3));

        TextView employeeNameText = (TextView) findViewById(R.id.tv_employee_name);
        amountInput = (EditText) findViewById(R.id.et_amount);
        mobileInput = (EditText) findViewById(R.id.et_mobile);

        // A non-blank AMOUNT extra is shown locked, disabled and at half opacity. Otherwise the
        // field is editable at full opacity; both states are set explicitly rather than left to
        // the layout.
        if (CmsUtils.isNotBlank(amount)) {
            amountInput.setText(amount);
            amountInput.setEnabled(false);
            amountInput.setAlpha(0.5f);
        } else {
            amountInput.setEnabled(true);
            amountInput.setAlpha(1.0f);
        }

        // Member id entry and the member/employee text start hidden whatever the intent carried.
        memberIdsLayout.setVisibility(View.GONE);
        memberEmployeeText.setVisibility(View.GONE);

        View scanView = findViewById(R.id.btn_scan);
        scanView.setOnClickListener(new SatyaScreenClickListener(this, 0));
    }

    public final MultiTextWatcher textWatcher = new MultiTextWatcher(this, 26);

    // Returns false when it has just put a pending SessionData.alertMessage on screen, and true
    // when the message is null or has no characters.
    public static boolean showAlertIfPresent(CmsSatyaScreen cmsSatyaScreen) {
        if( null != SessionData.alertMessage && SessionData.alertMessage.length() > 0 ){
            // The dialog is non-cancelable and titled with alert_dialog_title. The message is
            // cleared before the dialog shows, and any CmsUtils progress dialog is dismissed. For
            // example, alertMessage "Limit reached" gives one dialog and false; the next call sees
            // a zero-length message and returns true.
            cmsSatyaScreen.alertDialog = new FingpayDialog(cmsSatyaScreen, SessionData.alertMessage, false, false);
            cmsSatyaScreen.alertDialog.setTitle( cmsSatyaScreen.getString( R.string.alert_dialog_title) );

            cmsSatyaScreen.alertDialog.setCancelable(false);
            SessionData.alertMessage = "";
            CmsUtils.dismissProgressDialog();
            cmsSatyaScreen.alertDialog.show();
            return false;
        }

        return true;
    }
}
