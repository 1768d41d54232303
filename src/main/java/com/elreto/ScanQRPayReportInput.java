/*
 * Input form for the scan-and-pay report. onCreate fills a status spinner from two parallel string
 * arrays and sets both date fields to today as day/month/year. It routes the back button, the two
 * date fields and the report button to ScanQRPayReportClickListener modes 0 to 3. The dates, the
 * date TextViews and reportList are static fields, so other classes, such as ScanPayReport with
 * reportList, read them without a reference to this activity. The options menu is chosen from
 * AppState counters, and its items lead to logout or fetchServerData.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.AppState;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.ArrayIds;
import com.example.commonutils.MenuIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class ScanQRPayReportInput extends BaseActivity {

    /**
     * Month fields are 1-based, because both onCreate and Date add 1 to Calendar.MONTH; March is
     * 3, not 2.
     */
    public static int year;
    public static int month;
    public static int day;
    /**
     * The from-date starts equal to today in onCreate.
     */
    public static int fromYear;
    public static int fromMonth;
    public static int fromDay;
    public static TextView fromDateText;
    public static TextView toDateText;
    /**
     * The same list object is handed to ScanPayReport's adapter.
     */
    public static final ArrayList reportList = new ArrayList();
    public Spinner statusSpinner;
    public EditText upiIdEditText;
    public String selectedStatusName, selectedUpiId;
    public Button reportButton;
    /**
     * Holds "-1" until a status id is assigned.
     */
    public String selectedStatusId = "-1";
    /**
     * Maps each display name to the id at the same index: status_values[i] to status_ids[i].
     */
    public HashMap statusIdMap;
    public String dateString;
    public Calendar cal;
    public DatePickerDialog fromDatePickerDialog;
    public DatePickerDialog toDatePickerDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.scanpayqrbarcode_report_layout);
        LocationPermissionActivity.registerBackPressHandler(this);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        String mtitle = getResources().getString(StringIds.scanpayreport);
        BasePage.setHomeTitle(mtitle);
        ImageView myImageView = findViewById(com.norvalia.ViewIds.back);
        myImageView.setOnClickListener(new ScanQRPayReportClickListener(this, 0));
        reportButton = findViewById(ViewIds.btn_trnreport);

        statusIdMap = new HashMap();
        fromDateText = findViewById(ViewIds.setTrnFromdate);
        toDateText = findViewById(ViewIds.setTrnTodate);
        statusSpinner = (Spinner) findViewById(ViewIds.trn_status);
        upiIdEditText = (EditText) findViewById(ViewIds.et_upiId);

        String[] status_values = getResources().getStringArray(ArrayIds.scanstatusOption);
        String[] status_ids = getResources().getStringArray(ArrayIds.scanstatusID);

        ArrayList statusSpinnerArray = new ArrayList(Arrays.asList(status_values));

        // The arrays are paired by position. If the id array is shorter, this loop throws
        // ArrayIndexOutOfBoundsException, and a repeated display name keeps only its last id.
        for (int i = 0; i < status_values.length; i++) {
            statusIdMap.put(status_values[i], status_ids[i]);
        }

        SpinnerAdapter statusSpinnerArrayAdapter = new SpinnerAdapter(this, com.norvalia.LayoutIds.listview_raw, ViewIds.desc, statusSpinnerArray);
        statusSpinner.setAdapter(statusSpinnerArrayAdapter);
        statusSpinnerArray = new ArrayList();


        Date(this);

        //date get
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);

        fromYear = year;
        fromMonth = month;
        fromDay = day;
        // No zero padding: day 5 of month 3 shows as "5/3/" followed by the year.
        dateString = day + "/" + month + "/" + year;
        fromDateText.setText(dateString);
        toDateText.setText(dateString);

        fromDateText.setOnClickListener(new ScanQRPayReportClickListener(this, 1));
        toDateText.setOnClickListener(new ScanQRPayReportClickListener(this, 2));
        reportButton.setOnClickListener(new ScanQRPayReportClickListener(this, 3));
    }

    // Today's date into the report's date fields.
    public static void Date(ScanQRPayReportInput activity) {
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        try {
            MenuInflater inflater = getMenuInflater();
            // The rt menu is shown when retryCount is at least pageIndex, e.g. 2 >= 2; otherwise
            // the sign-out menu is shown. A NumberFormatException is swallowed, and true is still
            // returned so the menu is displayed.
            if (AppState.retryCount >= AppState.pageIndex) {
                inflater.inflate(MenuIds.menu_rt, menu);
            } else {
                inflater.inflate(MenuIds.menu_signout, menu);
            }
        } catch (NumberFormatException e) {
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the sign-out and recharge-status ids trigger an action, but every item returns
        // true, marking it handled.
        if (id == com.example.commonutils.ViewIds.action_signout) {
            logout(this);

        } else if (id == com.example.commonutils.ViewIds.action_recharge_status) {
            fetchServerData(this);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The static fields are cleared only while they still point at this instance's views. A
        // newer instance that has already replaced them keeps its own.
        if (fromDateText == findViewById(ViewIds.setTrnFromdate)) {
            fromDateText = null;
        }
        if (toDateText == findViewById(ViewIds.setTrnTodate)) {
            toDateText = null;
        }
        super.onDestroy();
    }

}
