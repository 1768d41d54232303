/*
 * Sets up a report screen with a status spinner and from/to date fields, reusing the
 * recharge-report layout and hiding its autocomplete field and lbl_ins label. The date views and
 * the from/to year, month and day are static, so they can be read and set without a reference to
 * the instance. Both dates start at today. Clicks go to InsuranceReportClickListener with type 0
 * for the from date, 1 for the to date and 2 for submit. The options menu offers sign-out or a
 * status refresh through fetchServerData.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class InsuranceReport extends BaseActivity {
    public static TextView fromDateView;
    public static TextView toDateView;
    public static int fromYear;
    public static int fromMonth;
    public static int fromDay;
    public static int toYear;
    public static int toMonth;
    public static int toDay;

    public TextView insLabel;
    public Spinner statusSpinner;
    public ArrayList statusList;
    /**
     * Maps each status label shown in the spinner to its id from the statusID array.
     */
    public HashMap statusIdMap;
    public String statusId;
    public Button submitButton;
    public Calendar calendar11;
    public DatePickerDialog fromDatePicker;
    public DatePickerDialog toDatePicker;
    public String fromDate, toDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_recharge_report);
        LocationPermissionActivity.registerBackPressHandler(InsuranceReport.this);
        statusSpinner = (Spinner) findViewById(ViewIds.trStatus);
        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.rcReportList);
        fromDateView = (TextView) findViewById(ViewIds.setTrnFromdate);
        toDateView = (TextView) findViewById(ViewIds.setTrnTodate);
        insLabel = (TextView) findViewById(ViewIds.lbl_ins);
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) findViewById(ViewIds.autoCompleteTextView2);
        autoCompleteTextView.setVisibility(View.GONE);
        insLabel.setVisibility(View.GONE);
        submitButton = (Button) findViewById(ViewIds.btn_ledgerSubmit);
        statusIdMap = new HashMap();
        statusList = new ArrayList();
        calendar11 = Calendar.getInstance();
        fromYear = calendar11.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added: in March it returns 2 and fromMonth
        // becomes 3. The to date copies the from date, so the range starts as a single day.
        fromMonth = calendar11.get(Calendar.MONTH) + 1;
        fromDay = calendar11.get(Calendar.DAY_OF_MONTH);
        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;
        String[] arrayOfStatus = getResources().
                getStringArray(com.example.commonutils.AttrResIds.statusOption);
        String[] arrayOfStatusID = getResources().
                getStringArray(com.example.commonutils.AttrResIds.statusID);
        ArrayList<String> status_search_att_list = new ArrayList<String>(
                Arrays.asList(arrayOfStatus));
        // Labels and ids are paired by index, so statusID needs at least as many entries as
        // statusOption. A repeated label keeps the id of its last occurrence.
        for (int i = 0; i < arrayOfStatus.length; i++) {
            statusIdMap.put(arrayOfStatus[i], arrayOfStatusID[i]);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                InsuranceReport.this, com.norvalia.Layouts.listview_raw, com.norvalia.ViewIds.desc, status_search_att_list);
        statusSpinner.setAdapter(dataAdapter);
        fromDateView.setOnClickListener(new InsuranceReportClickListener(this, 0));
        toDateView.setOnClickListener(new InsuranceReportClickListener(this, 1));
        submitButton.setOnClickListener(new InsuranceReportClickListener(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // The menu file is picked by comparing AppState.retryCount with AppState.pageIndex. A
            // NumberFormatException while inflating is logged to Crashlytics, and the menu is
            // still reported as shown.
            if (com.norvalia.AppState.retryCount >= com.norvalia.AppState.pageIndex)
                inflater.inflate(com.example.commonutils.MenuIds.menu_rt, menu);
            else
                inflater.inflate(com.example.commonutils.MenuIds.menu_signout, menu);

        } catch (NumberFormatException e) {
            // Call Crashlytics to handle the exception, Fabric.io
            Crashlytics.logException(e);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == com.example.commonutils.MenuItemIds.action_signout) {
            BaseActivity.logout(this);
        } else if (id == com.example.commonutils.MenuItemIds.action_recharge_status) {
            fetchServerData(InsuranceReport.this);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The static views are cleared only while they still hold this instance's views. If a
        // newer InsuranceReport has already replaced them, its views are left alone.
        if (fromDateView == findViewById(ViewIds.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(ViewIds.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }

}
