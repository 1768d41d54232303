/*
 * Shows a merchant's transaction history for today, yesterday or a picked date range. onCreate
 * wires the views and listeners, clears any history left in SessionData, reads the merchant
 * credentials from the launching intent and starts a HistoryRequestTask in mode 1 with a login
 * request of type 0. fetchHistory later turns the checked radio button into a dd-MM-yyyy from/to
 * pair, validates a custom range, clears the shared history list and starts the task in mode 0
 * with a HistoryReqModel. Back closes the details popup first and finishes the screen only when
 * the popup is already hidden.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fingpay.microatmsdk.CheckedChangeDispatcher;
import com.fingpay.microatmsdk.ListItemAdapter;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.data.HistoryReqModel;
import com.selbetix.ubercms_bc_sdk.data.LoginRequestData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class HistoryNewScreen extends Activity {

    public TextView versionView;
    public TextView totalView;

    public RadioGroup dateOptions;
    public LinearLayout selectDateLayout;
    public TextView fromView;
    public TextView toView;
    public LinearLayout historyLayout;
    public NonScrollableListView historyList;
    public RelativeLayout historyPopup;

    public String merchantId;
    public String mobileNumber;
    public String imei;
    public String superMerchantId;
    public String secretKey;

    public HistoryNewScreen activity;
    /**
     * Read by fetchHistory as a guard: while it is true no new history request is started. Nothing
     * in this class sets it.
     */
    public boolean loading = false;
    public ConfirmDialog alertDialog;
    public ListItemAdapter historyAdapter;
    public ArrayList items = new ArrayList();
    public final Gson gson = new Gson();
    /**
     * Custom-range bounds in dd-MM-yyyy form. They start empty, and fetchHistory treats a blank
     * value as not yet chosen when the select-date option is checked.
     */
    public String fromDate = "";
    public String toDate = "";
    public static final androidx.constraintlayout.core.f sharedCache = new androidx.constraintlayout.core.f(10);

    static {
        new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.history_screen_new);
        activity = HistoryNewScreen.this;
        new com.google.firebase.messaging.LocalStore(HistoryNewScreen.this);

        versionView = findViewById(IdRes.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionView.setText("Version : 8.2");
        }
        totalView = findViewById(IdRes.tv_total);

        //Date
        dateOptions = findViewById(IdRes.rg_date_options);
        // The id checked in this group is what fetchHistory later reads to pick today, yesterday
        // or the custom range.
        dateOptions.setOnCheckedChangeListener(new CheckedChangeDispatcher(HistoryNewScreen.this, 14));
        selectDateLayout = findViewById(IdRes.layout_select_date);

        fromView = findViewById(IdRes.tv_from);
        fromView.setOnClickListener(new HistoryClickListener(HistoryNewScreen.this, 0));

        toView = findViewById(IdRes.tv_to);
        toView.setOnClickListener(new HistoryClickListener(HistoryNewScreen.this, 1));

        ImageView goImage = findViewById(IdRes.iv_go);
        goImage.setOnClickListener(new HistoryClickListener(HistoryNewScreen.this, 2));

        //History Items
        historyLayout = findViewById(IdRes.layout_history);
        historyList = findViewById(IdRes.lv_history);
        historyList.setOnItemClickListener(new ItemClickGuard(1));

        //Popup
        historyPopup = findViewById(IdRes.layout_history_popup);
        TextView amountDetails = findViewById(IdRes.tv_amount_details);
        TextView trIdDetails = findViewById(IdRes.tv_tr_id_details);
        TextView statusDetails = findViewById(IdRes.tv_status_details);
        TextView transTimeDetails = findViewById(IdRes.tv_trans_time_details);
        TextView remarksDetails = findViewById(IdRes.tv_remarks_details);
        TextView transType = findViewById(IdRes.tv_trans_type);
        TextView fosLoginDetails = findViewById(IdRes.tv_fos_login_details);
        TextView bcLoginDetails = findViewById(IdRes.tv_bc_login_details);
        TextView referenceIdDetails = findViewById(IdRes.tv_reference_id_details);
        LinearLayout layoutTransType = findViewById(IdRes.layout_trans_type);

        findViewById(IdRes.view_blur).setOnTouchListener(new BlurTouchListener(6));
        Button okButton = findViewById(IdRes.btn_ok_details);
        okButton.setOnClickListener(new HistoryClickListener(HistoryNewScreen.this, 3));

        // Empties the history list shared through SessionData so rows from an earlier use of the
        // screen do not carry over.
        if(CmsUtils.hasItems(SessionData.historyItems)){
            SessionData.historyItems.clear();
        }

        // Absent extras leave the matching fields null; only mobileNumber is replaced by an empty
        // string when blank.
        Intent intent = getIntent();
        if (intent != null) {
            superMerchantId = intent.getStringExtra("SUPER_MERCHANTID");
            merchantId = intent.getStringExtra("MERCHANT_ID");
            secretKey = intent.getStringExtra("SECRET KEY");
            String uuniqueId  = intent.getStringExtra("UNIQUE_ID");
            String nname = intent.getStringExtra("NAME");
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
            String aadhaar = intent.getStringExtra("NAME");
            Map<String,String> additionalFields = null;
            if( intent.hasExtra("ADDITIONAL_PARAMS")) {
                additionalFields = (Map<String,String>)intent.getSerializableExtra("ADDITIONAL_PARAMS");
            }
            if (!CmsUtils.isNotBlank(mobileNumber)) {
                mobileNumber = "";
            }
            String amount =  intent.getStringExtra("AMOUNT");
            CmsUtils.isNotBlank(amount);
            imei = intent.getStringExtra("IMEI");
        }


        // The login request is built and sent whether or not the extras were present, so its ids
        // and key may be null.
        LoginRequestData loginRequestData = new LoginRequestData();

        loginRequestData.loginType = 0;
        loginRequestData.superMerchantId = superMerchantId;
        loginRequestData.merchantId = merchantId;
        loginRequestData.superMerchantSkey = secretKey;
        new HistoryRequestTask(HistoryNewScreen.this, 1).execute(new LoginRequestData[] {loginRequestData});
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down so that only the key-up handler below acts on it, once per
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the details popup if it is open and finishes the activity otherwise. Every
        // key-up is reported as handled, so the default key-up handling never runs for any key.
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
     * Returns false and shows a non-cancelable alert when SessionData holds an error message, and
     * true when it is null or empty. The message is cleared before the alert shows, so the same
     * error is reported once, and any progress dialog is dismissed first.
     */
    public static boolean checkHistoryAlert(HistoryNewScreen activity1){

        String alert = SessionData.errorMessage;
        if(alert!= null  && alert.length() > 0){
            activity1.alertDialog = new ConfirmDialog(activity1, alert, false, false, false, false, false);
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

    public static void fetchHistory(HistoryNewScreen activity1){
        String from;
        String to;

        // With no button checked this returns -1, which matches neither the validation branch nor
        // today or yesterday, so the stored fromDate and toDate are sent as they are.
        int id = activity1.dateOptions.getCheckedRadioButtonId();
        if(id == IdRes.rb_select_date){
            if(!CmsUtils.isNotBlank(activity1.fromDate)){
                CmsUtils.showFlaggedAlertDialog(activity1, activity1.getString(StringIds.valid_from), (false));
                return;
            }else if(!CmsUtils.isNotBlank(activity1.toDate)){
                CmsUtils.showFlaggedAlertDialog(activity1, activity1.getString(StringIds.valid_to), (false));
                return;
            }else{
                // The "from" date must not lie after the "to" date; unparsable dates are rejected too
                boolean validSpan = false;
                // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls
                // into a neighbouring date rather than throwing. Only text that does not fit the
                // pattern raises ParseException and leaves validSpan false.
                try {
                    DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    Date fromDay = format.parse(activity1.fromDate);
                    Date toDay = format.parse(activity1.toDate);
                    // Equal days pass, so picking the same day for both bounds gives a one-day
                    // range.
                    validSpan = !fromDay.after(toDay) && (fromDay.before(toDay) || fromDay.equals(toDay));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(!validSpan){
                    CmsUtils.showFlaggedAlertDialog(activity1, activity1.getString(StringIds.from_to), (false));
                    return;
                }
            }
        }
        // The shared list is cleared and the adapter notified before any request starts, so the
        // old rows disappear even when a request is already loading.
        if(CmsUtils.hasItems(SessionData.historyItems)){
            SessionData.historyItems.clear();
        }

        if (activity1.historyAdapter != null) {
            activity1.historyAdapter.notifyDataSetChanged();
        }

        if(id == IdRes.rb_today){
            String current_date = CmsUtils.formatDate(new Date(), "dd-MM-yyyy");
            from = current_date;
            to = current_date;
        }else if(id == IdRes.rb_yesterday){
            // Calendar.add rolls across month and year ends, so on the first of a month this gives
            // the last day of the previous month. Both bounds are that same day.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -1);
            String date = CmsUtils.formatDate(c.getTime(), "dd-MM-yyyy");
            from = date;
            to = from;
        }else{
            from = activity1.fromDate;
            to = activity1.toDate;
        }

        HistoryReqModel requestData = new HistoryReqModel();
        requestData.fromDate = from;
        requestData.toDate = to;
        // superMerchantId must hold a decimal integer, because Integer.valueOf throws
        // NumberFormatException for null or non-numeric text.
        requestData.bcCorporateId = Integer.valueOf(activity1.superMerchantId);
        requestData.bcLoginId = activity1.merchantId;

        if (!activity1.loading) {
            new HistoryRequestTask(activity1, 0).execute(new HistoryReqModel[] {requestData});
        }
        // The results layout is hidden whether or not a request was started.
        activity1.historyLayout.setVisibility(View.GONE);
    }

    /**
     * Opens a date picker preset to the current day and passes isStart on to the DateSetListener
     * that receives the chosen date.
     */
    public static void showDatePicker(HistoryNewScreen activity1,final boolean isStart) {
        final Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);

        final DatePickerDialog dpd = new DatePickerDialog(activity1, new DateSetListener(activity1,isStart, 0),year,month,day);
        // The maximum is the current moment, so days after today cannot be chosen.
        dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
        dpd.getDatePicker().setCalendarViewShown(false);
        dpd.show();
    }
}
