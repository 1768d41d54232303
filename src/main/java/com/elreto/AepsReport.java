/*
 * Builds an AEPS report filter form with from and to date fields preset to today as
 * day/month/year, and a status spinner. The spinner's labels and codes come from two string-array
 * resources. The intent supplies the service type and the page title. The back arrow, both date
 * fields and submit share AepsReportClickListener, told apart by modes 0 to 3. Date views and
 * parts are static so listener code can use them without this instance; reportList is static too
 * and is read by the subclass AepsReportList.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class AepsReport extends BaseActivity {
    public String dateRange;
    public Button submitButton;
    /**
     * Shared with AepsReportList, which hands it to its list adapter.
     */
    public static ArrayList reportList;
    public String statusCode = "-1";
    public String serviceType;
    public String pageName;
    public static int currentYear, currentMonth, currentDay;
    public static int initialYear, initialMonth, initialDay;
    /**
     * Static handles to the date views, cleared in onDestroy only while they are still this
     * instance's views.
     */
    public static TextView fromDateView;
    public static TextView toDateView;
    public Calendar calendar4;
    public Spinner statusSpinner;
    public DatePickerDialog fromDatePicker;
    public DatePickerDialog toDatePicker;
    public HashMap statusMap;
    public String selectedOperator;
    public String selectedValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_report);
        LocationPermissionActivity.registerBackPressHandler(AepsReport.this);


        // Install the crash report handler once
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }


        Intent intent = getIntent();
        // If either extra is missing, getStringExtra returns null, and that null is stored and
        // passed on as is.
        serviceType = intent.getStringExtra("sertype");
        pageName = intent.getStringExtra("pagenm");

        BasePage.setHomeTitle(pageName);

        ImageView bckBtn = (ImageView) findViewById(R.id.back);
        bckBtn.setOnClickListener(new AepsReportClickListener(this, 0));

        submitButton = (Button) findViewById(R.id.btn_trnreport);
        statusMap = new HashMap();
        fromDateView = (TextView) findViewById(R.id.setTrnFromdate);
        toDateView = (TextView) findViewById(R.id.setTrnTodate);
        statusSpinner = (Spinner) findViewById(R.id.trn_status);
        LinearLayout layout = (LinearLayout)findViewById(R.id.report_layout);

        // The two arrays are read as parallel lists, so finostatusID must be at least as long as
        // finostatusOption, or the loop throws ArrayIndexOutOfBoundsException.
        String[] status = getResources().getStringArray(R.array.finostatusOption);
        String[] statusID = getResources().getStringArray(R.array.finostatusID);

        ArrayList<String> categories = new ArrayList<String>(Arrays.asList(status));

        for (int i = 0; i < status.length; i++) {
            statusMap.put(status[i], statusID[i]);
        }
        SpinnerAdapter dataAdapter = new SpinnerAdapter(AepsReport.this, R.layout.listview_raw, R.id.desc, categories);
        statusSpinner.setAdapter(dataAdapter);

        calendar4 = Calendar.getInstance();
        // The month gets 1 added because Calendar.MONTH counts from 0.
        currentYear = calendar4.get(Calendar.YEAR);
        currentMonth = calendar4.get(Calendar.MONTH) + 1;
        currentDay = calendar4.get(Calendar.DAY_OF_MONTH);

        initialYear = currentYear;
        initialMonth = currentMonth;
        initialDay = currentDay;

        // Day and month are not zero-padded, so day 5 of month 3 gives "5/3/" followed by the
        // year.
        dateRange = currentDay + "/" + currentMonth + "/" + currentYear;
        fromDateView.setText(dateRange);
        toDateView.setText(dateRange);
        fromDateView.setOnClickListener(new AepsReportClickListener(this, 1));
        toDateView.setOnClickListener(new AepsReportClickListener(this, 2));
        switch (statusCode) {
            case "Success":
                statusCode = "1";
                break;
            case "Failed":
                statusCode = "2";
                break;
            case "Hold":
                statusCode = "4";
                break;
            default:
                statusCode = "-1";
                break;
        }
        // Mode 3 handles submit, while modes 0, 1 and 2 above handle the back arrow and the two
        // dates.
        submitButton.setOnClickListener(new AepsReportClickListener(this, 3));


    }

    @Override
    public void onDestroy() {
        // Null and identity checks together clear the static views only while they still belong to
        // this instance, so a newer screen's views survive.
        if (fromDateView != null && fromDateView == findViewById(R.id.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView != null && toDateView == findViewById(R.id.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }
}
