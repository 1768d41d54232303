/*
 * Android activity for an amount-entry screen: onCreate takes an optional AMOUNT string from the
 * launching intent, looks up its views, shows a version label, and locks the amount field when an
 * amount was supplied. The next button and the iv_go image share one click listener, and the
 * annexure radio group reports to a separate checked-change dispatcher. Both listener objects are
 * field initialisers, so they exist before onCreate attaches them.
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
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsHeroScreen extends Activity {

    /**
     * Fixed at 0 by the static initialiser below; being final, it cannot be reassigned afterwards.
     */
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Points back at this same instance; assigned at the start of onCreate, before any view or
     * listener is wired.
     */
    public CmsHeroScreen activity;
    public LinearLayout annexureLayout;
    public LinearLayout amountLayout;
    public TextView versionText;
    public EditText annexureNoInput, amountInput,mobileInput;
    public RadioGroup annexureRadioGroup;
    public Button nextButton;

    /**
     * Null when there is no intent or it has no AMOUNT extra, which leaves the amount field
     * editable.
     */
    public String amount;
    public final Gson gson = new Gson();

    public FingpayDialog customHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_hero_screen);
        this.activity = this;
        new com.google.firebase.messaging.LocalStore(this);
        Intent intent = this.getIntent();
        if (intent != null) {
            this.amount = intent.getStringExtra("AMOUNT");
            intent.getDoubleExtra("LATITUDE", 0.0);
            intent.getDoubleExtra("LONGITUDE", 0.0);
        }

        this.annexureLayout = (LinearLayout)this.findViewById(R.id.layout_annexure);
        this.annexureNoInput = this.findViewById(R.id.et_annexure_no);
        TextView screenNameText = (TextView)this.findViewById(R.id.tv_screen_name);
        screenNameText.setText(getString(R.string.hero));
        this.versionText = this.findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            this.versionText.setText("Version : 8.2");
        }

        this.amountLayout = this.findViewById(R.id.layout_amount);
        this.nextButton = (Button)this.findViewById(R.id.btn_next);
        // Although declared below onCreate, this field is initialised when the activity object is
        // constructed, so it is already non-null here.
        ScreenClickListener2 clickListener = this.clickListener;
        this.nextButton.setOnClickListener(clickListener);
        TextView annexureAmountText = this.findViewById(R.id.tv_annexure_amount);
        TextView annexureDateText = (TextView)this.findViewById(R.id.tv_annexure_date);
        TextView agencyMobileText = (TextView)this.findViewById(R.id.tv_agency_mobile);
        TextView agencyEmailText = (TextView)this.findViewById(R.id.tv_agency_email);
        TextView agencyNameText = (TextView)this.findViewById(R.id.tv_agency_name);
        TextView annexureNoText = (TextView)this.findViewById(R.id.tv_annexure_no);
        this.amountInput = (EditText)this.findViewById(R.id.et_amount);
        this.mobileInput = (EditText)this.findViewById(R.id.et_mobile);
        // A supplied amount such as "500" is shown, disabled and dimmed to half opacity so it
        // cannot be edited; a blank or missing one leaves the field enabled at full opacity.
        if (CmsUtils.isNotBlank(this.amount)) {
            this.amountInput.setText(this.amount);
            this.amountInput.setEnabled(false);
            this.amountInput.setAlpha((float)0.5);
        } else {
            this.amountInput.setEnabled(true);
            this.amountInput.setAlpha((float)1.0);
        }

        TextView tradeBalanceText = (TextView)this.findViewById(R.id.tv_trade_bal);
        ImageView onboardImageView = (ImageView)this.findViewById(R.id.iv_go);
        onboardImageView.setOnClickListener(clickListener);
        this.annexureRadioGroup = (RadioGroup)this.findViewById(R.id.rg_annexure);
        this.annexureRadioGroup.setOnCheckedChangeListener(this.radioListener);
    }

    public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 8);

    public final CheckedChangeDispatcher radioListener = new CheckedChangeDispatcher(this, 6);
}
