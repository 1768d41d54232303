/*
 * Shows an agent-model collection screen. onCreate finds the form's views, attaches one shared
 * click dispatcher to both step buttons and both radio buttons, and attaches a text watcher to the
 * mobile-number field. It also copies the caller's coordinates from the intent and parses a stored
 * JSON model read through the screen's LocalStore. showPendingMessage is a static check that turns
 * a queued SessionData.pendingMessage into a blocking alert dialog and consumes it, so each
 * message is shown at most once.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvalia.MultiTextWatcher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elreto.ClickDispatcher;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.AvenueDataModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;

public class BajajAgentScreen extends Activity {
    public BajajAgentScreen activity;
    public RadioGroup agentRadioGroup;
    public LinearLayout containerLayout, agentMlLayout, amountLayout;
    /**
     * A single listener instance serves the two buttons and two radio buttons wired in onCreate,
     * so every click on this screen goes through one object that holds a reference to this
     * activity.
     */
    public final ClickDispatcher onClickListener = new ClickDispatcher(this, 27);
    public ArrayList pendingItems, itemList;
    public EditText mobileNumberField, amountField;
    public com.google.firebase.messaging.LocalStore sessionManager;
    public Gson gson;
    public FingpayDialog progressDialog;
    public static final int initialState = 0;
    public Double latitude;
    public Double longitude;
    public final MultiTextWatcher textWatcher = new MultiTextWatcher(this, 17);
    public ArrayList dataList;
    public TextView screenNameView;

    /**
     * Returns false after showing the queued message, or true when SessionData.pendingMessage is
     * null or empty. For example, "Server busy" yields a dialog and false, while "" yields true
     * and no dialog.
     */
    public static boolean showPendingMessage(BajajAgentScreen screen) {
        if (SessionData.pendingMessage != null && SessionData.pendingMessage.length() > 0) {
            screen.progressDialog = new FingpayDialog(screen, SessionData.pendingMessage, false, false);
            screen.progressDialog.setTitle(screen.getString(R.string.alert_dialog_title));
            // The dialog cannot be dismissed with the back key, so the user must act on the
            // message itself.
            screen.progressDialog.setCancelable(false);
            // The message is consumed before the dialog is shown, so a second call returns true
            // instead of stacking another dialog with the same text.
            SessionData.pendingMessage = "";
            // Any progress dialog still open from CmsUtils is closed first, so the alert is not
            // left behind it.
            CmsUtils.dismissProgressDialog();
            screen.progressDialog.show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_bajaj_agent_screen);
        this.activity = this;
        this.pendingItems = new ArrayList();
        new ArrayList();
        this.sessionManager = new com.google.firebase.messaging.LocalStore(this.activity);
        this.dataList = new ArrayList();
        // serializeNulls only affects toJson, which writes null fields as explicit JSON nulls;
        // parsing with fromJson behaves the same either way.
        this.gson = (new GsonBuilder()).serializeNulls().create();
        this.itemList = new ArrayList();
        this.containerLayout = (LinearLayout)this.findViewById(R.id.container);
        Button nextStepButton = (Button)this.findViewById(R.id.next_step_btn);
        nextStepButton.setOnClickListener(this.onClickListener);
        this.agentMlLayout = (LinearLayout)this.findViewById(R.id.layout_agent_ml);
        TextView agencyNameView = (TextView)this.findViewById(R.id.tv_agency_name);
        RadioButton agentYesButton = (RadioButton)this.findViewById(R.id.rb_agent_yes);
        agentYesButton.setOnClickListener(this.onClickListener);
        this.amountLayout = (LinearLayout)this.findViewById(R.id.layout_amount);
        Button nextFinalButton = (Button)this.findViewById(R.id.next_final_btn);
        nextFinalButton.setOnClickListener(this.onClickListener);
        RadioButton agentNoButton = (RadioButton)this.findViewById(R.id.rb_agent_no);
        agentNoButton.setOnClickListener(this.onClickListener);
        this.mobileNumberField = (EditText)this.findViewById(R.id.mobile_number);
        // The watcher runs on every edit of the mobile number, including programmatic setText
        // calls.
        this.mobileNumberField.addTextChangedListener(this.textWatcher);
        this.amountField = (EditText)this.findViewById(R.id.et_amount);
        this.screenNameView = (TextView)this.findViewById(R.id.tv_screen_name);
        this.agentRadioGroup = (RadioGroup)this.findViewById(R.id.rg_agent);
        this.screenNameView.setText("Bajaj Finance Ltd (Agent Model)");
        Intent intent = this.getIntent();
        // Both extras default to 0.0 when missing, but if there is no intent at all, latitude and
        // longitude keep their initial null because they are boxed Doubles.
        if (intent != null) {
            this.latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            this.longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
        }

        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        // The stored value is looked up under the fixed key "BAJAJ_AVENUE_DATA_MODEL"; if nothing
        // is stored, Gson's fromJson returns null for the null string rather than throwing.
        String avenueData = ((CallbackHandler) this.sessionManager.d).getStoredValue("BAJAJ_AVENUE_DATA_MODEL");
        this.gson.fromJson(avenueData, AvenueDataModel.class);
    }
}
