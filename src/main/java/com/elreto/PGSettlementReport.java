/*
 * Input screen for the settlement report, where the user picks a status and a date range before
 * submitting. The status spinner shows six labels, each mapped to a numeric code string in
 * statusList. The from and to dates default to today. The date texts and date parts are static so
 * the date and submit listeners can reach them. reportList is the static result list that
 * PGSettlementRpt reads when it opens. onDestroy releases the static view references, and the
 * options menu picks between two layouts using AppState counters.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.LibLayoutIds;
import com.norvalia.LibViewIds;
import com.norvalia.AppState;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.CommonViewIds;
import com.example.commonutils.MenuIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class PGSettlementReport extends BaseActivity {
    public Spinner statusSpinner, operatorSpinner;
    public EditText aadhaarNo, mobileNo;
    public String statusValue , fromDate, toDate;
    public Calendar calendar;
    /**
     * Months are stored 1-based, so January is 1; selected* start equal to today's date.
     */
    public static int currentYear, currentMonth, currentDay, selectedYear, selectedMonth, selectedDay;
    /**
     * Static so listener objects can update the shown dates; released in onDestroy.
     */
    public static TextView fromDateText;
    public static TextView toDateText;
    public DatePickerDialog fromDatePicker, toDatePicker;
    public HashMap statusList;
    public Button submitButton;
    /**
     * Null until filled, and read by PGSettlementRpt when that screen is created.
     */
    public static ArrayList reportList = null;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.transactionreportinput);
        LocationPermissionActivity.m(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        String title = getResources().getString(StringIds.pgsettelmentrpt);
        BasePage.setHomeTitle(title);
        ImageView home = findViewById(LibViewIds.back);
        // The back image shares a click listener class with the two date texts: selector 0 here, 1
        // for the from date and 2 for the to date.
        home.setOnClickListener(new SettlementReportClickListener(this, 0));
        submitButton = findViewById(ViewIds.btn_trnreport);
        statusList = new HashMap();
        fromDateText = findViewById(ViewIds.setTrnFromdate);
        toDateText = findViewById(ViewIds.setTrnTodate);

        statusSpinner = findViewById(ViewIds.trn_status);
        operatorSpinner = findViewById(ViewIds.trn_operator);
        aadhaarNo = findViewById(ViewIds.adharno);
        mobileNo = findViewById(ViewIds.mobileno);

        // This layout also holds Aadhaar, mobile and operator inputs, which this report hides.
        mobileNo.setVisibility(View.GONE);
        aadhaarNo.setVisibility(View.GONE);

        operatorSpinner.setVisibility(View.GONE);
        findViewById(ViewIds.trn_operator).setVisibility(View.GONE);


        // The two arrays are parallel, so "All Status" maps to "-1" and "Reversed" to "2"; adding
        // a status needs an entry in both arrays and a larger loop bound.
        String[] StatusNames = new String[]{"All Status", "Pending", "Success", "Reversed", "Failed", "Hold"};
        String[] StatusCodes = new String[]{"-1", "0", "1", "2", "3", "4"};

        ArrayList<String> Status = new ArrayList<>(Arrays.asList(StatusNames));
        for (int i = 0; i < 6; i++) {
            statusList.put(StatusNames[i], StatusCodes[i]);
        }

        SpinnerAdapter statusAdapter = new SpinnerAdapter(PGSettlementReport.this, LibLayoutIds.listview_raw, ViewIds.desc, Status);
        statusSpinner.setAdapter(statusAdapter);
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 turns January's 0 into 1.
        currentMonth = calendar.get(Calendar.MONTH) +1;
        currentDay = calendar.get(Calendar.DATE);

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;

        fromDateText.setOnClickListener(new SettlementReportClickListener(this, 1));
        toDateText.setOnClickListener(new SettlementReportClickListener(this,2));
        submitButton.setOnClickListener(new SettlementReportSubmitClickListener(this));

    }

    @Override
    protected void onDestroy() {
        // The static fields outlive this activity, so they are nulled only while they still point
        // at this instance's views; a newer instance that has already reassigned them keeps its
        // own.
        if (fromDateText == findViewById(ViewIds.setTrnFromdate)) {
            fromDateText = null;
        }
        if (toDateText == findViewById(ViewIds.setTrnTodate)) {
            toDateText = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // menu_rt is used when retryCount has reached pageIndex, otherwise the sign-out menu;
            // a NumberFormatException is sent to Crashlytics and the method still returns true.
            if (AppState.retryCount >= AppState.pageIndex) {
                inflater.inflate(MenuIds.menu_rt, menu);
            } else {
                inflater.inflate(MenuIds.menu_signout, menu);
            }
        }catch(NumberFormatException nfe) {
            Crashlytics.logException(nfe);

        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Both actions use inherited helpers, and true is returned for every item, including
        // unmatched ones.
        int id = item.getItemId();
        if (id == CommonViewIds.action_signout) {
            logout(this);
        } else if (item.getItemId() == CommonViewIds.action_recharge_status) {
            fetchServerData(this);
        }
        return true;
    }
}
