/*
 * Sets up a collection screen with a member-id field, type, customer and agent radio groups, an
 * underlined terms link, and amount and mobile fields. onCreate binds the views to three shared
 * listeners. ScreenClickListener2 takes the next button, the terms link and the go image,
 * CheckedChangeDispatcher takes the three radio groups, and MultiTextWatcher takes the member id.
 * showPendingAlert shows SessionData.pendingMessage once and returns false when it did so. The
 * screen itself sets only the preset amount and the initial visibility of the member-id area, the
 * type group and the member/employee label.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvalia.MultiTextWatcher;
import com.fingpay.microatmsdk.CheckedChangeDispatcher;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsMidlandScreen extends Activity {

    public CmsMidlandScreen activity;

    /**
     * From the AMOUNT extra; null when the extra is absent.
     */
    public String amount;

    public FingpayDialog dialog;

    public TextView versionText;

    public LinearLayout amountMobileLayout;
    public RelativeLayout memberIdsLayout;


    public EditText memberIdInput;

    public EditText amountInput;
    public EditText mobileInput;

    public Button nextButton;



    public TextView termsText;


    public RadioGroup typeRadioGroup;
    public RadioGroup customerRadioGroup;
    public RadioGroup agentRadioGroup;


    public boolean active = true;

    /**
     * Returns true when the pending message is null or empty, so the caller can go on, and false
     * after showing it in a dialog that cannot be cancelled. Any progress dialog is dismissed
     * before the alert is shown.
     */
    public static boolean showPendingAlert(CmsMidlandScreen activity) {
        if (com.selbetix.ubercms_bc_sdk.cmsdata.SessionData.pendingMessage != null &&
                com.selbetix.ubercms_bc_sdk.cmsdata.SessionData.pendingMessage.length() > 0) {

            activity.dialog = new FingpayDialog(activity,
                    com.selbetix.ubercms_bc_sdk.cmsdata.SessionData.pendingMessage, false,false);
            activity.dialog.setTitle(activity.getString(R.string.alert_dialog_title));
            activity.dialog.setCancelable(false);
            // Cleared to an empty string before show, so a second call while this dialog is open
            // returns true and does not stack another dialog.
            SessionData.pendingMessage = "";

            CmsUtils.dismissProgressDialog();
            activity.dialog.show();
            return false;
        }
        return true;
    }

    public LinearLayout customerLayout;
    public LinearLayout agentLayout;
    public TextView memberEmployeeText;



    public final Gson gson = new Gson();

    /**
     * Built with this activity and 16 before onCreate runs; it takes the next button, the terms
     * link and the go image.
     */
    public final ScreenClickListener2 clickHandler =
            new ScreenClickListener2(this, 16);

    /**
     * One instance with 8 serves the type, customer and agent radio groups.
     */
    public final CheckedChangeDispatcher checkedChangeListener =
            new CheckedChangeDispatcher(this, 8);

    /**
     * Created with this activity and 21 as a field, so it already exists when onCreate adds it to
     * the member-id field.
     */
    public final MultiTextWatcher memberIdWatcher = new MultiTextWatcher(this, 21);

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_midland_screen);

        activity = CmsMidlandScreen.this;
        new com.google.firebase.messaging.LocalStore(this);

        Intent intent = getIntent();
        if (intent != null) {
            amount = intent.getStringExtra("AMOUNT");
            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
            intent.getDoubleExtra("LATITUDE", 0D);
            intent.getDoubleExtra("LONGITUDE", 0D);
        }

        (this.typeRadioGroup = (RadioGroup) findViewById(R.id.rg_type)).
                setOnCheckedChangeListener(checkedChangeListener);





        ((TextView) findViewById(R.id.tv_screen_name)).setText(getString(R.string.midLand));

        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        TextView tradeBalText = (TextView) findViewById(R.id.tv_trade_bal);



        amountMobileLayout = (LinearLayout) findViewById(R.id.layout_amount_mobile);
        memberIdsLayout = (RelativeLayout) findViewById(R.id.layout_member_ids);

        (memberIdInput = (EditText) findViewById(R.id.et_member_id)).
                addTextChangedListener(memberIdWatcher);




        (customerRadioGroup = (RadioGroup) findViewById(R.id.rg_customer_ml)).
                setOnCheckedChangeListener(checkedChangeListener);

        (typeRadioGroup = (RadioGroup) findViewById(R.id.rg_type)).
                setOnCheckedChangeListener(checkedChangeListener);

        (agentRadioGroup = (RadioGroup) findViewById(R.id.rg_agent)).
                setOnCheckedChangeListener(checkedChangeListener);

        memberEmployeeText = (TextView) findViewById(R.id.tv_member_employee_text);



        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(clickHandler);

        CheckBox termsCheckBox = (CheckBox) findViewById(R.id.cb_terms);

        (termsText = ((TextView) findViewById(R.id.tv_terms))).setOnClickListener(clickHandler);
        SpannableString content = new SpannableString(getString(R.string.terms_conditions));
        // The underline spans the whole string, from 0 to its length, and the label passes its
        // clicks to clickHandler.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        termsText.setText(content);


        ImageView sapGoImage = ((ImageView) findViewById(R.id.iv_go));
        sapGoImage.setOnClickListener(clickHandler);

        customerLayout = (LinearLayout) findViewById(R.id.layout_customer_ml);
        agentLayout = (LinearLayout) findViewById(R.id.layout_agent_ml);



        TextView memberNameText = (TextView) findViewById(R.id.tv_member_name);
        TextView centreNameText = ((TextView) findViewById(R.id.tv_centre_name));
        TextView employeeNameText = ((TextView) findViewById(R.id.tv_employee_name));


        amountInput = (EditText) findViewById(R.id.et_amount);

        mobileInput = (EditText) findViewById(R.id.et_mobile);




        // AMOUNT "1200" fills and locks the field at half opacity; a null or blank extra leaves it
        // enabled at full opacity.
        if (CmsUtils.isNotBlank(amount)) {
            amountInput.setText(amount);
            amountInput.setEnabled(false);
            amountInput.setAlpha(0.5f);
        } else {
            amountInput.setEnabled(true);
            amountInput.setAlpha(1.0f);
        }


        // These three views are made visible in code, whatever the layout file gives them at the
        // start.
        memberIdsLayout.setVisibility(View.VISIBLE);


        typeRadioGroup.setVisibility(View.VISIBLE);


        memberEmployeeText.setVisibility(View.VISIBLE);
    }






}
