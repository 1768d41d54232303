/*
 * Shows a customer-model form whose fields are built from JSON. Once a day the form definition
 * comes from a ScreenTask; later the same day it is rebuilt from a copy kept under
 * "BAJAJ_AUTO_FINANCE", based on the "BAJAJ_AUTO_FINANCE_CALLED" date check in CmsUtils. The
 * constructor creates the shared click dispatcher and text watcher before onCreate wires them to
 * the two buttons and the mobile field. showPendingMessage turns a queued
 * SessionData.error_message into a blocking dialog and consumes it.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.MultiTextWatcher;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.elreto.ClickDispatcher;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.data.DataListModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;

public class BajajAutoFinanceScreen extends AppCompatActivity {

    public BajajAutoFinanceScreen activity;
    public DataListModel resultHolder;
    public LinearLayout containerLayout, amountLayout, containerLayout2;
    public EditText mobileNumberField, amountField;
    public com.google.firebase.messaging.LocalStore sessionManager;
    public Button initiatePaymentButton;
    public final Gson gson = new Gson();
    public ConfirmDialog progressDialog;
    public final MultiTextWatcher textWatcher;
    /**
     * Holds the SUPER_MERCHANTID extra, or -1 when the caller did not supply one.
     */
    public int superMerchantId;

    public final ClickDispatcher onClickListener;

    /**
     * Returns false once a message has been shown and true otherwise. The try block's result
     * variable decides the outcome on failure: an exception thrown by show() comes after result
     * became false and so returns false, while one thrown while building the dialog returns true.
     */
    public static boolean showPendingMessage(BajajAutoFinanceScreen activity) {
        boolean result = true;
        try {
            // The dialog is skipped on a finishing activity, since its window may already be going
            // away, and the message is then left queued.
            if (!activity.isFinishing() && SessionData.error_message != null && SessionData.error_message.length() > 0) {
                activity.progressDialog = new ConfirmDialog(activity.activity, SessionData.error_message, false);
                activity.progressDialog.setTitle(activity.getString(R.string.alert_dialog_title));
                activity.progressDialog.setCancelable(false);
                SessionData.error_message = "";
                CmsUtils.dismissProgressDialog();
                result = false;
                activity.progressDialog.show();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
            return result;
        }
    }

    /**
     * The listeners are built here rather than in field initializers; both receive this instance,
     * which is not yet created as an activity, so they must not be used before onCreate.
     */
    public BajajAutoFinanceScreen() {
        new ArrayList();
        this.onClickListener = new ClickDispatcher(this, 28);
        this.textWatcher = new MultiTextWatcher(this, 18);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_bajaj_auto_finance_screen);
        this.activity = this;
        this.containerLayout = (LinearLayout)this.findViewById(R.id.linearLayoutContainer);
        this.sessionManager = new com.google.firebase.messaging.LocalStore(this.activity);
        this.mobileNumberField = (EditText)this.findViewById(R.id.mobile_number_for_otp);
        this.containerLayout2 = (LinearLayout)this.findViewById(R.id.linearLayoutContainer2);
        this.amountField = (EditText)this.findViewById(R.id.amount);
        Button nextButton = (Button)this.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this.onClickListener);
        this.amountLayout = (LinearLayout)this.findViewById(R.id.amount_layout);
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        this.initiatePaymentButton = (Button)this.findViewById(R.id.btn_next_for_initiate_payment);
        this.initiatePaymentButton.setOnClickListener(this.onClickListener);
        TextView screenNameView = (TextView)this.findViewById(R.id.tv_screen_name);
        screenNameView.setText("Bajaj Auto Finance (Customer Model)");
        Intent intent = getIntent();
        intent.getDoubleExtra("LATITUDE", 0.0);
        intent.getDoubleExtra("LONGITUDE", 0.0);
        // Unlike the coordinates read just above, the merchant id is kept; -1 marks a missing
        // extra.
        this.superMerchantId = intent.getIntExtra("SUPER_MERCHANTID", -1);
        this.mobileNumberField.addTextChangedListener(this.textWatcher);
        // When today's date is stored for the marker key, the form is rebuilt from storage with no
        // network step; on any other day ScreenTask runs instead.
        if (CmsUtils.isStoredDateToday(this.activity, "BAJAJ_AUTO_FINANCE_CALLED")) {
            ((CallbackHandler) this.sessionManager.d).getStoredValue("BAJAJ_AUTO_FINANCE_CALLED");
            String autoFinanceData = ((CallbackHandler) this.sessionManager.d).getStoredValue("BAJAJ_AUTO_FINANCE");
            // A marker dated today with no stored form falls through to an alert, and no form is
            // built.
            if (((CallbackHandler) this.sessionManager.d).getStoredValue("BAJAJ_AUTO_FINANCE") != null) {
                autoFinanceData = ((CallbackHandler) this.sessionManager.d).getStoredValue("BAJAJ_AUTO_FINANCE");
                // parseString(...).getAsJsonObject() throws if the stored text is not a JSON
                // object (for example a JSON array), so the stored copy must be an object.
                CmsUtils.addFormFields(this, this.containerLayout, JsonParser.parseString(autoFinanceData).getAsJsonObject());
            } else {
                CmsUtils.showAlertDialog(this, "Data is not stored in DB");
            }
        } else {
            (new ScreenTask(this, 1)).execute();
        }
    }
}
