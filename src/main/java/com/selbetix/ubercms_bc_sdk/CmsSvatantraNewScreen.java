/*
 * Sets up the Svatantra entry screen. It has group id and SFO inputs with a go button, a group
 * choice, an agent token field with its own go image, an amount choice and a mobile field, each
 * part with a next button. Every radio group reports to one CheckedChangeDispatcher built with
 * code 12. Every button and the go image report to one ScreenClickListener2 built with code 25,
 * and the token field has a MultiTextWatcher. onCreate only wires these and reads the intent,
 * while showAlertIfPresent shows and consumes a pending SessionData.message.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvalia.MultiTextWatcher;
import com.fingpay.microatmsdk.CheckedChangeDispatcher;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;

@SuppressWarnings({"unused", "UnusedParameters"})
public class CmsSvatantraNewScreen extends Activity {

    public CmsSvatantraNewScreen selfScreen;
    public LinearLayout customerLayout, mobileLayout, agentLayout;
    public RelativeLayout groupDetailsLayout, agentDetailsLayout;
    public TextView versionText, agentAmountText;
    public EditText groupIdInput, sfoInput, tokenIdInput, mobileInput;
    public RadioGroup groupRadioGroup, amountRadioGroup;
    public Button goButton, nextButton, nextAgentButton;
    public Double latitude, longitude;
    public int superMerchantId;
    public FingpayDialog alertDialog;
    final ArrayList<String> checkedItemslist = new ArrayList<>();
    public final Gson gson = new Gson();

    // Field initializers run when the activity is constructed, so this listener, the dispatcher
    // and textWatcher below all exist before onCreate attaches them.
    public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 25);

    public final CheckedChangeDispatcher checkedChangeListener = new CheckedChangeDispatcher(this, 12);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_svatantra_new_screen);

        selfScreen = CmsSvatantraNewScreen.this;
        new com.google.firebase.messaging.LocalStore(this);

        TextView tvScreenName = (TextView) findViewById(R.id.tv_screen_name);

        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        customerLayout = (LinearLayout) findViewById(R.id.layout_customer);

        // The type, group and amount radio groups share this one dispatcher, which is told which
        // group changed and which button is now checked.
        RadioGroup typeRadioGroup = (RadioGroup) findViewById(R.id.rg_type);
        typeRadioGroup.setOnCheckedChangeListener(checkedChangeListener);

        groupIdInput = (EditText) findViewById(R.id.et_grp_id);
        sfoInput = (EditText) findViewById(R.id.et_sfo);

        goButton = (Button) findViewById(R.id.btn_go);
        goButton.setOnClickListener(clickListener);

        groupDetailsLayout = (RelativeLayout) findViewById(R.id.layout_grp_details);

        TextView groupNameText = (TextView) findViewById(R.id.tv_grp_name);

        groupRadioGroup = (RadioGroup) findViewById(R.id.rg_group);
        groupRadioGroup.setOnCheckedChangeListener(checkedChangeListener);

        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(clickListener);

        agentLayout = (LinearLayout) findViewById(R.id.layout_agent);

        tokenIdInput = (EditText) findViewById(R.id.et_token_id);
        // The token field is the only input given a watcher; the group id, SFO and mobile fields
        // have none here.
        tokenIdInput.addTextChangedListener(textWatcher);

        ImageView goAgentImageView = (ImageView) findViewById(R.id.iv_go_agent);
        goAgentImageView.setOnClickListener(clickListener);

        agentDetailsLayout = (RelativeLayout) findViewById(R.id.layout_agent_details);

        agentAmountText = (TextView) findViewById(R.id.tv_amt_agent);
        amountRadioGroup = (RadioGroup) findViewById(R.id.rg_amt);
        amountRadioGroup.setOnCheckedChangeListener(checkedChangeListener);

        mobileLayout = (LinearLayout) findViewById(R.id.layout_mobile);
        mobileInput = (EditText) findViewById(R.id.et_mobile);

        nextAgentButton = (Button) findViewById(R.id.btn_next_agent);
        nextAgentButton.setOnClickListener(clickListener);

        // Intent extras are read only after the views are wired. A missing super merchant id gives
        // -1, and missing coordinates give 0.
        Intent intent = getIntent();
        if (intent != null) {
            String merchantId = intent.getStringExtra("MERCHANT_ID");
            String imei = intent.getStringExtra("IMEI");
            superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);
            latitude = intent.getDoubleExtra("LATITUDE", 0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0);
        }
    }

    // Returns false after showing a pending SessionData.message in a non-cancelable dialog, and
    // true when the message is null or has no characters. The message is cleared before the dialog
    // shows, so the next call returns true, and the CmsUtils progress dialog is dismissed.
    public static boolean showAlertIfPresent(CmsSvatantraNewScreen s) {
        if (null != SessionData.message && SessionData.message.length() > 0) {
            s.alertDialog = new FingpayDialog(s, SessionData.message, false, false);
            s.alertDialog.setTitle(s.getString(R.string.alert_dialog_title));
            s.alertDialog.setCancelable(false);
            SessionData.message = "";
            CmsUtils.dismissProgressDialog();
            s.alertDialog.show();
            return false;
        }

        return true;
    }

    // Built with code 28 at construction and attached only to the token id field.
    public final MultiTextWatcher textWatcher = new MultiTextWatcher(this, 28);

    public static final int DEFAULT_CODE = 0b0;
}
