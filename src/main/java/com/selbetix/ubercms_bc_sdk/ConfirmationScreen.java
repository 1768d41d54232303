/*
 * Shows a pushed message with its reference and lets the user accept, reject or submit it with
 * remarks. onCreate fills the message and reference from the starting intent's msg and ref extras.
 * It gives the three buttons ConfirmationClickListener instances built with the codes 0, 1 and 2.
 * submitStatus packs the shown reference, the typed remarks and a status flag into a
 * ConfirmationRequestModel and runs a TransactionTask with it. finishWithResult returns a message
 * to the caller and closes the screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fingpay.microatmsdk.TransactionTask;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.data.ConfirmationRequestModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class ConfirmationScreen extends Activity {
    public static final int defaultCode = 0;
    public final Gson gson = new Gson();
    public final String defaultPin = "1234";
    public ConfirmationScreen self;
    public com.google.firebase.messaging.LocalStore sessionManager;
    public ConfirmDialog progressDialog;
    public TextView versionText, messageText, refText;
    public Button acceptButton, rejectButton, submitButton;
    public EditText remarksField;

    /**
     * Reads refText and remarksField at call time, so it must run after onCreate has bound them.
     * status is copied unchanged into confirmationFlag.
     */
    public static void submitStatus(ConfirmationScreen context, int status) {
        String referenceIdStr = context.refText.getText().toString();
        String remarks = context.remarksField.getText().toString();
        final ConfirmationRequestModel confirmationRequestModel = new ConfirmationRequestModel();
        confirmationRequestModel.confirmationFlag = status;
        confirmationRequestModel.referenceId = referenceIdStr;
        confirmationRequestModel.confirmationRemarks = remarks;

        // Code 16 tells this task what request it carries; the same class is given 15 on the scan
        // screen.
        final TransactionTask backgroundTask = new TransactionTask(context, 16);
        backgroundTask.execute(confirmationRequestModel);
    }

    public LinearLayout remarksLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.confirmation_screen);
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;

        self = this;
        sessionManager = new com.google.firebase.messaging.LocalStore(self);
        versionText = (TextView) findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_version);

        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        acceptButton = (Button) findViewById(com.selbetix.ubercms_bc_sdk.R.id.btn_accept);
        rejectButton = (Button) findViewById(com.selbetix.ubercms_bc_sdk.R.id.btn_reject);
        messageText = (TextView) findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_message);
        refText = (TextView) findViewById(com.selbetix.ubercms_bc_sdk.R.id.tv_ref);
        submitButton = (Button) findViewById(com.selbetix.ubercms_bc_sdk.R.id.btn_submit);
        remarksField = (EditText) findViewById(com.selbetix.ubercms_bc_sdk.R.id.et_remarks);
        remarksLayout = (LinearLayout) findViewById(com.selbetix.ubercms_bc_sdk.R.id.layout_remarks);
        // With no extras at all, the message and reference labels keep their layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().getString(key);
                mediaPlayer = CmsUtils.mediaPlayer;
            }
            if (bundle.get("data") != null) {
                bundle.get("data").toString();
                mediaPlayer = CmsUtils.mediaPlayer;
            }

            mediaPlayer = CmsUtils.mediaPlayer;
            Intent srcIntent = getIntent();
            if (srcIntent != null) {
                // The push's reference and message, under the keys the messaging services put them.
                String messageRef = srcIntent.getStringExtra("ref");
                String msg = srcIntent.getStringExtra("msg");
                // The reference is shown only along with a non-blank message. A push with a ref
                // but no msg changes neither label.
                if (CmsUtils.isNotBlank(msg)) {
                    messageText.setText(msg);
                    refText.setText(messageRef);
                }
            }
        }
        // One listener class serves all three buttons, told apart by the second argument: 0 for
        // accept, 1 for reject and 2 for submit.
        acceptButton.setOnClickListener(new ConfirmationClickListener(ConfirmationScreen.this, 0));
        rejectButton.setOnClickListener(new ConfirmationClickListener(ConfirmationScreen.this, 1));
        submitButton.setOnClickListener(new ConfirmationClickListener(ConfirmationScreen.this, 2));
    }

    public final void finishWithResult(String message) {
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        Intent returnIntent = new Intent();
        // TRANS_STATUS is false on every path, whatever the message.
        returnIntent.putExtra("TRANS_STATUS", false);
        returnIntent.putExtra("MESSAGE", message);
        // A non-blank message finishes with RESULT_OK. For example, "Accepted" gives RESULT_OK,
        // while null or "" gives RESULT_CANCELED; the message is attached in both cases.
        if (CmsUtils.isNotBlank(message)) {
            setResult(Activity.RESULT_OK, returnIntent);
        } else {
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        try {
            // The progress dialog is dismissed only when the activity is destroyed without
            // finishing, for example on a configuration change.
            if (!isFinishing()) {
                CmsUtils.dismissProgressDialog();
            }
        } catch (Exception ex) {
            ex.toString();
            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        }
        super.onDestroy();
    }

}
