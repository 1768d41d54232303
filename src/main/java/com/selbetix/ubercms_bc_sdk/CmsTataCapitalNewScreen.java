/*
 * Runs a loan-collection form that also accepts a scanned QR. onCreate binds the loan, amount,
 * customer and agent views. It sends every button and image tap to one shared click listener and
 * every radio-group change to one shared checked-change listener. When a QR scan returns,
 * onActivityResult escapes the scanned text, wraps it with the stored user name in a
 * QrRequestModel and hands it to a background task. showPendingAlert lets other code show a queued
 * error message as a dialog on this screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fingpay.microatmsdk.CheckedChangeDispatcher;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.data.QrRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsTataCapitalNewScreen extends Activity {
    public final Gson gson = new Gson();
    /**
     * Set to this activity in onCreate. It is the context used to build the session store.
     */
    public CmsTataCapitalNewScreen selfRef;
    public EditText loanIdField, outstandingAmountField, outstandingChargesField, custMobileField, custEmailField,
            batchIdField, mcollectIdField, mobileField, emailField;
    public LinearLayout amountMobileLayout, customerLayout, customerMlLayout, agentLayout;
    public RadioGroup typeGroup, customerTypeGroup, agentGroup;
    /**
     * Assigned only by showPendingAlert, which replaces any earlier dialog each time an alert is
     * pending.
     */
    public FingpayDialog progressDialog;

    public com.google.firebase.messaging.LocalStore sessionManager;
    public TextView versionText;
    public Button proceedButton, scanQrButton;
    public ImageView goImage;
    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * already exists when agentGroup, customerTypeGroup and typeGroup are given it. All three
     * groups report to this one instance.
     */
    public final CheckedChangeDispatcher radioListener = new CheckedChangeDispatcher(CmsTataCapitalNewScreen.this, 13);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_tatacapital);
        selfRef = this;
        versionText = findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }
        loanIdField=findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_loan_id);
        // Must exist before onActivityResult runs, because that method reads the stored user name
        // through it. onCreate runs first, so the order holds.
        sessionManager = new com.google.firebase.messaging.LocalStore(selfRef);
        goImage=findViewById(com.selbetix.ubercms_bc_sdk.R.id.iv_go);
        TextView outstandingAmountText=findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_outstanding_amount);
        TextView outstandingTotalText=findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_outstanding_total);
        TextView outstandingChargesText=findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_outstanding_charges);
        TextView employeeNameText=findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_employee_name);
        customerMlLayout = findViewById(com.selbetix.ubercms_bc_sdk.R.id.layout_customer_ml);
        // The customer layout starts hidden whatever the layout file says.
        customerMlLayout.setVisibility(View.GONE);
        Button nextButton=findViewById(com.selbetix.ubercms_bc_sdk.R.id.btn_next);
        // clickListener is declared further down, but as a field initializer it is already built
        // when this line runs. nextButton, proceedButton, scanQrButton and goImage all share it.
        nextButton.setOnClickListener(clickListener);
        scanQrButton=findViewById(com.selbetix.ubercms_bc_sdk.R.id.btn_scan_qr);
        TextView orText=findViewById(com.selbetix.ubercms_bc_sdk.R.id.or_txt);
        typeGroup = findViewById(com.selbetix.ubercms_bc_sdk.R.id.rg_type);
        TextView totalOutstandingText=findViewById(com.selbetix.ubercms_bc_sdk.R.id.total_outstanding_txt);
        TextView totalOutstandingColonText=findViewById(com.selbetix.ubercms_bc_sdk.R.id.total_outstanding_txt_colon);
        amountMobileLayout = findViewById(com.selbetix.ubercms_bc_sdk.R.id.layout_amount_mobile);
        customerLayout = findViewById(com.selbetix.ubercms_bc_sdk.R.id.layout_customer);
        outstandingAmountField=findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_outstanding_amount);
        outstandingChargesField=findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_outstanding_charges);
        custMobileField = findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_cust_mobile);
        custEmailField = findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_cust_email);
        agentLayout = findViewById(com.selbetix.ubercms_bc_sdk.R.id.layout_agent);
        batchIdField = findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_batch_id);
        mcollectIdField = findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_mcollect_id);
        mobileField = findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_mobile);
        emailField = findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_email);
        agentGroup = findViewById(com.selbetix.ubercms_bc_sdk.R.id.rg_agent);
        agentGroup.setOnCheckedChangeListener(radioListener);
        proceedButton = findViewById(com.selbetix.ubercms_bc_sdk.R.id.btn_proceed);
        proceedButton.setOnClickListener(clickListener);
        scanQrButton.setOnClickListener(clickListener);
        goImage.setOnClickListener(clickListener);


        customerTypeGroup = findViewById(com.selbetix.ubercms_bc_sdk.R.id.rg_customer);
        customerTypeGroup.setOnCheckedChangeListener(radioListener);
        typeGroup.setOnCheckedChangeListener(radioListener);
        TextView screenNameView = findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_screen_name);
        screenNameView.setText(getString(R.string.tata_capital));
    }
    /**
     * Built at construction with this activity, like radioListener, so it is never null inside
     * onCreate.
     */
    public final CmsTataCapitalClickListener clickListener = new CmsTataCapitalClickListener(CmsTataCapitalNewScreen.this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ZXing returns null when the request code is not its scan code, so results from other
        // activities are skipped.
        IntentResult result = IntentIntegrator
                .parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            String contents = result.getContents();
            // contents is null for a cancelled scan, and blank text starts no request.
            if (CmsUtils.isNotBlank(contents)) {
                // Every double quote gains a backslash before it. For example, the text a"b
                // becomes a\"b.
                contents = contents.replaceAll("\"", "\\\\\"");
                QrRequestModel qrRequestModel = new QrRequestModel();
                // This screen sends no location with the QR request, unlike the scan screen, which
                // passes the coordinates it was started with.
                qrRequestModel.bcLatitude = null;
                qrRequestModel.bcLongitude = null;

                String usernameStr = ((CallbackHandler) sessionManager.d).getStoredValue("USERNAME_PREF");

                // When no user name is stored, bcLoginId is left at its default.
                if (CmsUtils.isNotBlank(usernameStr))
                    qrRequestModel.bcLoginId = usernameStr;

                qrRequestModel.scannedQr = contents;
                // The task is given this activity and the code 1, and runs with a one-element
                // array holding the request.
                CmsBackgroundTask backgroundTask = new CmsBackgroundTask(CmsTataCapitalNewScreen.this, 1);
                backgroundTask.execute(new QrRequestModel[] {qrRequestModel});
            }
        }
    }

    /**
     * Shows a pending SessionData.errorMessage as a non-cancelable dialog. Returns false when an
     * alert was shown and true when there was none (null or empty).
     */
    public static boolean showPendingAlert(CmsTataCapitalNewScreen context) {

        // The null check comes first, so a message that was never set is treated the same as an
        // empty one.
        if (SessionData.errorMessage != null && SessionData.errorMessage.length() > 0) {
            context.progressDialog = new FingpayDialog(context, SessionData.errorMessage, false, false);
            context.progressDialog.setTitle(context.getString(com.selbetix.ubercms_bc_sdk.R.string.alert_dialog_title));
            context.progressDialog.setCancelable(false);
            // The message is cleared before the dialog shows, so the next call returns true until
            // a new message is queued.
            SessionData.errorMessage = "";
            CmsUtils.dismissProgressDialog();
            context.progressDialog.show();
            return false;
        }
        return true;
    }

}
