/*
 * Activity that shows the "Partner MFI (Agent Model)" form and fills its container with fields
 * built from a form definition. In onCreate it reads the super merchant id from the launching
 * intent, then checks whether the date stored under "LNT_MICRO_FINANCE_CALLED" is today. If it is,
 * the fields are rebuilt from the JSON stored under "LNT_MICRO_FINANCE". Otherwise a
 * TransactionTask is started with this activity and mode 19. The next button is wired to a
 * ScreenClickListener in mode 0 that receives this activity.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.fingpay.microatmsdk.TransactionTask;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;

public class LntMicroFinanceScreen extends AppCompatActivity {
    public static final int defaultState;
    public EditText amountInput;
    public LinearLayout containerLayout;
    public Intent launchIntent;
    public LntMicroFinanceScreen activity;
    public com.google.firebase.messaging.LocalStore storage;
    public EditText mobileNumberInput;
    /**
     * Built in the constructor with mode 0, so it already exists when onCreate sets it on the next
     * button.
     */
    public final ScreenClickListener nextClickListener;
    public final Gson gson = new Gson();
    public ConfirmDialog messageDialog;
    /**
     * Stays 0 when the activity has no launching intent, and becomes -1 when the intent lacks the
     * "SUPER_MERCHANTID" extra.
     */
    public int superMerchantId;

    public LntMicroFinanceScreen() {
        new ArrayList<>();
        this.nextClickListener = new ScreenClickListener(this, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_lnt_micro_finance_screen);
        this.activity = this;
        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        this.containerLayout = (LinearLayout) findViewById(IdRes.linearLayoutContainer);
        // The store wraps this activity; every cached read below goes through its d field cast to
        // CallbackHandler.
        this.storage = new com.google.firebase.messaging.LocalStore(this.activity);
        this.mobileNumberInput = (EditText) findViewById(IdRes.mobile_number_for_otp);
        this.amountInput = (EditText) findViewById(IdRes.amount);
        ((Button) findViewById(IdRes.btn_next_for_initiate_payment))
                .setOnClickListener(this.nextClickListener);
        ((TextView) findViewById(IdRes.tv_screen_name))
                .setText("Partner MFI (Agent Model)");
        this.launchIntent = getIntent();
        Intent intent = this.launchIntent;
        if (intent != null) {
            Intent intent1 = intent;
            intent1.getDoubleExtra("LATITUDE", 0.0);
            intent1.getDoubleExtra("LONGITUDE", 0.0);
            // The -1 default lets code reading this field tell a missing extra apart from a real
            // id.
            this.superMerchantId = intent1.getIntExtra("SUPER_MERCHANTID", -1);
        }
        Resources resources_ = getResources();
        Resources resources = resources_;
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, resources.getDisplayMetrics()));
        // The cached form is used only on the day it was marked as called; on any other day the
        // form is requested again.
        if (CmsUtils.isStoredDateToday(this.activity, "LNT_MICRO_FINANCE_CALLED")) {
            ((CallbackHandler) this.storage.d).getStoredValue("LNT_MICRO_FINANCE_CALLED");
            // The stored value is read from storage again for each use, once for this null check
            // and again for each parse.
            if (((CallbackHandler) this.storage.d).getStoredValue("LNT_MICRO_FINANCE") != null) {
                kotlin.collections.y response = this.gson.fromJson(
                        ((CallbackHandler) this.storage.d).getStoredValue(
                                "LNT_MICRO_FINANCE"),
                        kotlin.collections.y.class);
                response.getClass();
                // Today's form, as the first visit stored it.
                CmsUtils.addFormFields(this, this.containerLayout, JsonParser.parseString(
                        ((CallbackHandler) this.storage.d).getStoredValue("LNT_MICRO_FINANCE")).getAsJsonObject());
            } else {
                // Reached when today is marked as called but no form JSON was kept; the user gets
                // an alert and the container stays empty.
                CmsUtils.showAlertDialog(
                        this,
                        "Data is not stored in DB");
            }
        } else {
            // Runs only when the stored date is not today; the task gets this activity and mode
            // 19.
            new TransactionTask(this, 19).execute();
        }
    }

    static {
        defaultState = 0;
    }
}
