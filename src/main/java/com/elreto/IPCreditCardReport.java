/*
 * Sets up a credit card report filter screen with a status spinner, from and to date fields, a
 * search button and a report list. Both dates start as today in day/month/year form. The current
 * and from date parts are kept in static fields so IPCreditCardReportClickListener can read them.
 * That listener gets code 0 for the from date, 1 for the to date and 2 for search. The static date
 * views are cleared on destroy when they still belong to this instance.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.ModuleLayoutIds;
import com.norvalia.ModuleViewIds;
import com.example.commonutils.StringIds;
import com.elreto.adapter.IPCreditReportAdapter;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class IPCreditCardReport extends BaseActivity {
    /**
     * These static fields are shared by every instance, so a second report screen overwrites the
     * first one's values.
     */
    public static int currentYear;
    public static int currentMonth;
    public static int currentDay;
    public static int fromYear;
    public static int fromMonth;
    public static int fromDay;
    public static TextView fromDateView;
    public static TextView toDateView;
    public Spinner statusSpinner;
    public Button searchButton;
    public RecyclerView reportList;
    public Calendar calendar10;
    public DatePickerDialog fromDatePicker, toDatePicker;
    public String dateText;
    public static ArrayList reportItems;
    public IPCreditReportAdapter reportAdapter;
    public final String[] statusOptions = {"All Status", "Pending", "Success", "Failed", "Refund", "Hold"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_cc_report);
        BasePage.setHomeTitle(getResources().getString(StringIds.ccreport));

        getIntent();
        statusSpinner = findViewById(ViewIds.mtStatus);
        reportList = findViewById(ViewIds.rv_reports);
        fromDateView = findViewById(ViewIds.setTrnFromdate);
        toDateView = findViewById(ViewIds.setTrnTodate);
        searchButton = findViewById(ViewIds.btn_trnreport);

        calendar10 = Calendar.getInstance();
        currentYear = calendar10.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12. A day of 5 with MONTH index
        // 2 gives the text 5/3 followed by the year, with no zero padding.
        currentMonth = calendar10.get(Calendar.MONTH) + 1;
        currentDay = calendar10.get(Calendar.DAY_OF_MONTH);
        fromYear = currentYear;
        fromMonth = currentMonth;
        fromDay = currentDay;
        dateText = currentDay + "/" + currentMonth + "/" + currentYear;
        fromDateView.setText(dateText);
        toDateView.setText(dateText);

        // The list keeps the array order, so spinner positions run from 0 for "All Status" to 5
        // for "Hold".
        ArrayList statusList = new ArrayList<>(Arrays.asList(statusOptions));
        SpinnerAdapter statusAdapter = new SpinnerAdapter(IPCreditCardReport.this, ModuleLayoutIds.listview_raw, ModuleViewIds.desc, statusList);
        statusSpinner.setAdapter(statusAdapter);

        fromDateView.setOnClickListener(new IPCreditCardReportClickListener(this, 0));
        toDateView.setOnClickListener(new IPCreditCardReportClickListener(this, 1));
        searchButton.setOnClickListener(new IPCreditCardReportClickListener(this, 2));
    }

    @Override
    protected void onDestroy() {
        // The static fields are cleared only while they still point at this activity's views. A
        // newer instance that already replaced them keeps its own, and a destroyed screen's views
        // are not held.
        if (fromDateView == findViewById(ViewIds.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(ViewIds.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }
}
