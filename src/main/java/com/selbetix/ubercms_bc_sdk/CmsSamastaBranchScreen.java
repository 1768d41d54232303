/*
 * Runs the branch collection screen. onCreate reads the launch extras into fields: the
 * coordinates, the super merchant id and a preset amount. It then binds the views and attaches one
 * shared click listener, one checked-change listener and one text watcher. When a barcode scan
 * returns, onActivityResult escapes the scanned text and builds a QrRequestModel from it, the
 * stored login name and the saved coordinates. It then hands the model to a ServerRequestTask.
 * onCreate must run first, because that path reads messagingHelper and the coordinates. The static
 * showPendingAlert shows a pending CmsSession error message once and reports whether it did.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvalia.MultiTextWatcher;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class CmsSamastaBranchScreen extends Activity
{
    /**
     * Set to this activity in onCreate and null before then.
     */
    public CmsSamastaBranchScreen screenRef;
    /**
     * Created in onCreate. onActivityResult reads the stored login name through it, so a scan
     * result arriving before onCreate would fail.
     */
    public com.google.firebase.messaging.LocalStore messagingHelper;

    public final Gson gson = new Gson();

    /**
     * Stays null if the activity has no launch intent. Otherwise it holds the extra's value, or
     * 0.0 when the extra is absent. onActivityResult copies it into the scan request.
     */
    public Double latitude;
    public Double longitude;
    public boolean isBusy = false;
    public boolean canSubmit = true;

    /**
     * Holds -1 when the SUPER_MERCHANTID extra is absent, and stays 0 if there is no launch
     * intent.
     */
    public int superMerchantId;

    public TextView versionText;
    public Button nextButton;
    public LinearLayout amountMobileLayout;
    public LinearLayout agentLayout;
    public EditText amountField;
    /**
     * Copied from the AMOUNT extra and used to prefill amountField at the end of onCreate. It is
     * null when the extra or the intent is missing.
     */
    public String amountText;
    public EditText mobileField;

    public Button scanButton;
    public TextView orText;
    /**
     * Holds the latest scan result, with every double quote already escaped by onActivityResult.
     */
    public String scannedContents;
    public LinearLayout tokenLayout;
    public LinearLayout tokenDetailsLayout;
    public EditText tokenIdField;
    public LinearLayout agentMlLayout;
    public LinearLayout customerLayout;
    public EditText mobileCustomerField;
    public EditText branchIdField;
    public LinearLayout mobileLayout;
    public LinearLayout centerLayout;
    public EditText centerNumberField;
    public RelativeLayout memberIdsLayout;
    public EditText memberIdField;
    public RadioGroup agentRadioGroup;
    /**
     * Built and shown by showPendingAlert. It is replaced on each call that finds a message.
     */
    public com.selbetix.ubercms_bc_sdk.custom.FingpayDialog alertDialog;

    /**
     * One instance serves the next button, both go icons and the scan button.
     */
    public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 19);
    /**
     * The same instance is attached to all four radio groups bound in onCreate.
     */
    public final com.fingpay.microatmsdk.CheckedChangeDispatcher radioListener = new com.fingpay.microatmsdk.CheckedChangeDispatcher(this, 10);

    /**
     * Attached only to memberIdField.
     */
    public final MultiTextWatcher textWatcher = new MultiTextWatcher(this, 23);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cms_samasta_branch_screen);

        screenRef = this;
        messagingHelper = new com.google.firebase.messaging.LocalStore(this);

        final Intent intent = getIntent();

        // Without a launch intent, every field filled from extras keeps its default.
        if (intent != null) {
            intent.getStringExtra("MERCHANT_ID");
            final MediaPlayer mediaPlayer = com.selbetix.ubercms_bc_sdk.utils.CmsUtils.mediaPlayer;
            intent.getStringExtra("IMEI");
            // getDoubleExtra returns the given 0.0 default when the key is missing, and the result
            // is boxed into the Double field.
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);

            /*
            Super MerchantId
            */
            superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);

            amountText = intent.getStringExtra("AMOUNT");
        }

        final TextView screenNameView = findViewById(IdRes.tv_screen_name);
        versionText = findViewById(IdRes.tv_version);
        if (com.selbetix.ubercms_bc_sdk.utils.CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }
        nextButton = findViewById(IdRes.btn_next);
        nextButton.setOnClickListener(clickListener);
        amountMobileLayout = findViewById(IdRes.layout_amount_mobile);
        agentLayout = findViewById(IdRes.layout_agent);
        final TextView amountTextView = findViewById(IdRes.tv_amount);
        final TextView employeeNameTextView = findViewById(IdRes.tv_employee_name);
        customerLayout = findViewById(IdRes.layout_customer);
        amountField = findViewById(IdRes.et_amount);
        final LinearLayout customerNameLayout = findViewById(IdRes.customer_name_layout);
        final EditText customerNameField = findViewById(IdRes.et_customer_name);


        // The one local variable is reused for three groups in turn. Only rg_agent is also kept as
        // a field.
        RadioGroup radioGroup = findViewById(IdRes.rg_type);
        radioGroup.setOnCheckedChangeListener(radioListener);
        radioGroup = findViewById(IdRes.rg_customer_type);
        radioGroup.setOnCheckedChangeListener(radioListener);

        tokenLayout = findViewById(IdRes.layout_token);
        tokenDetailsLayout = findViewById(IdRes.layout_token_details);
        tokenIdField = findViewById(IdRes.et_token_id);
        final ImageView goToken = findViewById(IdRes.iv_go_token);
        goToken.setOnClickListener(clickListener);
        final ImageView goAmount = findViewById(IdRes.iv_go);
        goAmount.setOnClickListener(clickListener);

        agentMlLayout = findViewById(IdRes.layout_agent_ml);
        TextView branchIdTokenTextView = findViewById(IdRes.tv_branch_id_token);
        TextView customerAmountTextView = findViewById(IdRes.tv_cust_amt);

        radioGroup = findViewById(IdRes.rg_details);
        radioGroup.setOnCheckedChangeListener(radioListener);
        mobileLayout = findViewById(IdRes.layout_mobile);
        mobileField = findViewById(IdRes.et_mobile);
        mobileCustomerField = findViewById(IdRes.et_mobile_customer);
        centerLayout = findViewById(IdRes.layout_center);
        centerNumberField = findViewById(IdRes.et_center_number);
        branchIdField = findViewById(IdRes.et_branch_id);
        memberIdsLayout = findViewById(IdRes.layout_member_ids);
        memberIdField = findViewById(IdRes.et_member_id);
        memberIdField.addTextChangedListener(textWatcher);
        agentRadioGroup = findViewById(IdRes.rg_agent);
        agentRadioGroup.setOnCheckedChangeListener(radioListener);

        // Runs after amountField is bound, so the AMOUNT extra shows as the starting value.
        amountField.setText(amountText);
        scanButton = findViewById(IdRes.btn_scan);
        scanButton.setOnClickListener(clickListener);
        orText = (TextView)findViewById(IdRes.or_txt);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // parseActivityResult returns null for results that do not belong to the ZXing scanner, so
        // those results are ignored here.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            scannedContents = scanResult.getContents();
            if (com.selbetix.ubercms_bc_sdk.utils.CmsUtils.isNotBlank(scannedContents)) {
                // The regex matches each double quote, and the replacement string yields a
                // backslash followed by a quote. For example, the scan a"b becomes a\"b.
                scannedContents = scannedContents.replaceAll("\"", "\\\\\"");
                final com.selbetix.ubercms_bc_sdk.data.QrRequestModel requestData = new com.selbetix.ubercms_bc_sdk.data.QrRequestModel();
                requestData.bcLatitude = latitude;
                requestData.bcLongitude = longitude;

                // Reads the value saved under USERNAME_PREF. bcLoginId is set only when that value
                // is not blank, otherwise it keeps the model's default.
                final String username = ((com.solritra.nppmoneytransfer.PreferenceHelper) messagingHelper.d).getStoredValue("USERNAME_PREF");
                if (com.selbetix.ubercms_bc_sdk.utils.CmsUtils.isNotBlank(username)) {
                    requestData.bcLoginId = username;
                }

                requestData.scannedQr = scannedContents;
                // The request runs asynchronously, and the model is passed as the only element of
                // the varargs array.
                final ServerRequestTask branchScanAsyncTask = new ServerRequestTask(this, 1);
                branchScanAsyncTask.execute(new com.selbetix.ubercms_bc_sdk.data.QrRequestModel[]{requestData});
            }
        }
    }

    /**
     * Returns false after showing a dialog and true when no message is pending. For example, if
     * errorMessage is "Timeout", a non-cancelable dialog with that text appears, the message is
     * reset to "" and the method returns false. A null or empty message returns true and changes
     * nothing.
     */
    public static boolean showPendingAlert(final CmsSamastaBranchScreen cmsSamastaBranchScreen) {
        if (com.selbetix.ubercms_bc_sdk.cmsdata.CmsSession.errorMessage != null && com.selbetix.ubercms_bc_sdk.cmsdata.CmsSession.errorMessage.length() > 0) {
            cmsSamastaBranchScreen.alertDialog = new com.selbetix.ubercms_bc_sdk.custom.FingpayDialog(cmsSamastaBranchScreen, com.selbetix.ubercms_bc_sdk.cmsdata.CmsSession.errorMessage, true, false);
            cmsSamastaBranchScreen.alertDialog.setTitle(cmsSamastaBranchScreen.getString(StringIds.alert_dialog_title));
            cmsSamastaBranchScreen.alertDialog.setCancelable(false);
            // Clearing the shared message before showing it means a second call right after
            // returns true instead of showing the same alert again.
            com.selbetix.ubercms_bc_sdk.cmsdata.CmsSession.errorMessage = "";
            // The progress dialog is dismissed before the alert opens.
            com.selbetix.ubercms_bc_sdk.utils.CmsUtils.dismissProgressDialog();
            cmsSamastaBranchScreen.alertDialog.show();
            return false;
        }
        return true;
    }
}
