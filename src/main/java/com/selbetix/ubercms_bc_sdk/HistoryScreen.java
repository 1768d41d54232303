/*
 * Lists a merchant's pending requests and lets each be accepted, rejected or answered with a
 * remark. onCreate titles the screen, reads the credentials and IMEI from the launching intent and
 * clears the pending list held in SessionData. It then starts HistoryScreenTask in mode 0 with a
 * login of type 2, but only if the IMEI, super merchant id, merchant id and secret key are all
 * non-blank; otherwise it shows a toast and finishes. The go image and the popup's buttons each
 * get a HistoryScreenClickListener with their own mode number. submitRemarkAction reads the
 * popup's reference and the typed remark and starts the task in mode 2.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fingpay.microatmsdk.ListItemAdapter;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.data.ConfirmationRequestModel;
import com.selbetix.ubercms_bc_sdk.data.LoginRequestData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

public class HistoryScreen extends Activity {
    public HistoryScreen activity;
    public ConfirmDialog alertDialog;

    public TextView versionView;

    public LinearLayout historyLayout;
    public NonScrollableListView historyList;
    public RelativeLayout historyPopup;

    public String merchantId;
    public String mobileNumber;
    public String imei;
    public String superMerchantId;
    public String secretKey;

    public ListItemAdapter historyAdapter;
    public ArrayList items = new ArrayList();
    public final Gson gson = new Gson();

    public static final int initialState = 0;
    public LinearLayout buttonsLayout;
    public LinearLayout remarksLayout;
    public EditText remarksInput;

    static {
        new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.history_screen);
        activity = HistoryScreen.this;
        new com.google.firebase.messaging.LocalStore(HistoryScreen.this);

        TextView screenName = findViewById(IdRes.tv_screen_name);
        screenName.setText("Pending Requests");
        versionView = findViewById(IdRes.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionView.setText("Version : 8.2");
        }

        // Absent extras leave the fields null; only mobileNumber is defaulted to an empty string.
        Intent intent = getIntent();
        if (intent != null) {
            superMerchantId = intent.getStringExtra("SUPER_MERCHANTID");
            merchantId = intent.getStringExtra("MERCHANT_ID");
            secretKey = intent.getStringExtra("SECRET KEY");
            String uuniqueId  = intent.getStringExtra("UNIQUE_ID");
            String nname = intent.getStringExtra("NAME");
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
            String aadhaar = intent.getStringExtra("NAME");
            // getSerializableExtra returns null when the extra is absent, so this map may be null.
            Map<String,String> additionalFields = (Map<String,String>)intent.getSerializableExtra("ADDITIONAL_PARAMS");
            if (!CmsUtils.isNotBlank(mobileNumber)) {
                mobileNumber = "";
            }
            String amount =  intent.getStringExtra("AMOUNT");
            CmsUtils.isNotBlank(amount);
            imei = intent.getStringExtra("IMEI");
        }

        TextView totalView = findViewById(IdRes.tv_total);

        remarksInput = findViewById(IdRes.et_remarks);
        remarksLayout = findViewById(IdRes.layout_remarks);
        buttonsLayout = findViewById(IdRes.layout_buttons);

        ImageView goImage = findViewById(IdRes.iv_go);
        goImage.setOnClickListener(new HistoryScreenClickListener(HistoryScreen.this, 0));

        //History Items
        historyLayout = findViewById(IdRes.layout_history);
        historyList = findViewById(IdRes.lv_history);
        historyList.setOnItemClickListener(new ItemClickGuard(2));

        //Popup
        historyPopup = findViewById(IdRes.layout_history_popup);
        TextView nameDetails = findViewById(IdRes.tv_name_details);
        TextView transTimeDetails = findViewById(IdRes.tv_trans_time_details);
        TextView trIdDetails = findViewById(IdRes.tv_tr_id_details);
        TextView messageDetails = findViewById(IdRes.tv_message_details);
        TextView mobileNumDetails = findViewById(IdRes.tv_mobile_num_details);
        TextView requestedTimeDetails = findViewById(IdRes.tv_requested_time_details);
        TextView amountDetails = findViewById(IdRes.tv_amount_details);
        LinearLayout layoutTransType = findViewById(IdRes.layout_trans_type);

        findViewById(IdRes.view_blur).setOnTouchListener(new BlurTouchListener(7));
        Button acceptButton = findViewById(IdRes.btn_accept);
        acceptButton.setOnClickListener(new HistoryScreenClickListener(HistoryScreen.this, 1));

        Button rejectButton = findViewById(IdRes.btn_reject);
        rejectButton.setOnClickListener(new HistoryScreenClickListener(HistoryScreen.this, 2));

        Button submitButton = findViewById(IdRes.btn_submit);
        submitButton.setOnClickListener(new HistoryScreenClickListener(HistoryScreen.this, 3));

        Button callButton = findViewById(IdRes.btn_call);
        callButton.setOnClickListener(new HistoryScreenClickListener(HistoryScreen.this, 4));


        // Clears the pending items shared through SessionData so entries from an earlier use of
        // the screen do not carry over.
        if(CmsUtils.hasItems(SessionData.pendingItems)){
            SessionData.pendingItems.clear();
        }

        //Check IMEI
        if (!CmsUtils.isNotBlank(imei)) {
            // The IMEI is checked before the credentials, so with a missing IMEI only this toast
            // shows and the credential toast is never reached.
            CmsUtils.showToast(activity, "Invalid IMEI");
            finish(); // Close activity after showing toast
            // finish only schedules the close, so this return is what stops onCreate from going on
            // to the login request.
            return;
        }
        // All three credentials must be non-blank. A single blank value skips the login and closes
        // the screen.
        if (CmsUtils.isNotBlank(superMerchantId) && CmsUtils.isNotBlank(merchantId) && CmsUtils.isNotBlank(secretKey)) {
            LoginRequestData loginRequestData = new LoginRequestData();

            loginRequestData.loginType = 2;
            loginRequestData.superMerchantId = superMerchantId;
            loginRequestData.merchantId = merchantId;
            loginRequestData.superMerchantSkey = secretKey;

            new HistoryScreenTask(HistoryScreen.this, 0).execute(new LoginRequestData[] {loginRequestData});
        } else {
            CmsUtils.showToast(activity, "Invalid credentials");
            finish(); // Close activity after showing toast
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that only the key-up handler acts on it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the popup when it is visible and finishes otherwise. Every key-up is
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (historyPopup.getVisibility() == View.VISIBLE) {
                historyPopup.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * Works like HistoryNewScreen.checkHistoryAlert. A non-empty SessionData.errorMessage is
     * cleared, the progress dialog is dismissed and a non-cancelable alert is shown, and the
     * method returns false; otherwise it returns true. The third ConfirmDialog flag is true here.
     */
    public static boolean checkPendingAlert(HistoryScreen activity1){

        String alert = SessionData.errorMessage;
        if(alert!= null  && alert.length() > 0){
            activity1.alertDialog = new ConfirmDialog(activity1, alert, false, false, true, false, false);
            activity1.alertDialog.setTitle(activity1.getString(StringIds.alert_dialog_title));
            activity1.alertDialog.setCancelable(false);
            SessionData.errorMessage = "";
            CmsUtils.dismissProgressDialog();
            activity1.alertDialog.show();

            return false;
        }else{
            return true;
        }
    }

    /**
     * Sends the remark with confirmation flag id through HistoryScreenTask mode 2, for the request
     * the popup shows (its reference). An empty remark is sent as is.
     */
    public static void submitRemarkAction(HistoryScreen activity1, final int id){
        String remark = activity1.remarksInput.getText().toString();

        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        ConfirmationRequestModel confirmationData = new ConfirmationRequestModel();
        confirmationData.confirmationFlag = id;
        // The reference is taken from the popup's text view, so the popup must already show the
        // chosen request. If that view is empty, an empty reference is sent.
        confirmationData.referenceId = ((TextView) activity1.findViewById(IdRes.tv_tr_id_details)).getText().toString();
        confirmationData.confirmationRemarks = remark;

        // The same task class runs the login in mode 0 from onCreate; here mode 2 carries the
        // confirmation model.
        new HistoryScreenTask(activity1, 2).execute(new ConfirmationRequestModel[] {confirmationData});
    }
}
