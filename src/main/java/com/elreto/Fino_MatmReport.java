/*
 * Filter screen for a transaction report: the user picks from and to dates, a status and a mode,
 * and the search button's listener acts on them. onCreate fills both spinners and maps each label
 * to a numeric code string in statusCodes and modeCodes. It also seeds the date parts with today's
 * date. The date text views and date parts are static so the click listeners can reach them.
 * onDestroy clears the static views only when they still belong to this instance.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class Fino_MatmReport extends BaseActivity {
    public Button searchButton;
    public Spinner statusSpinner, modeSpinner;
    public TextView modeLabel;
    public String fromDate, toDate;
    public String selectedStatus, selectedMode;
    /**
     * Label to code, e.g. "Failed" maps to "3" and "Cash Withdrawal" to "2"; a lookup succeeds
     * only if the spinner text matches a key exactly.
     */
    public HashMap modeCodes, statusCodes;
    public static TextView fromDateView, toDateView;
    public DatePickerDialog fromDatePicker, toDatePicker;
    public Calendar calendar;
    public static int currentYear, currentMonth, currentDay;
    public static int fromYear, fromMonth, fromDay;
    /**
     * Static so the result screen can read the rows after this screen fills them.
     */
    public static ArrayList reportRows;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fnomatm_report);

        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.StringIds.finomatmrpt));
        ImageView backArrow = findViewById(com.norvalia.ViewIds.back);
        backArrow.setOnClickListener(new DatePickerClickListener(this, 0));

        statusCodes = new HashMap();
        modeCodes = new HashMap();

        modeSpinner = findViewById(ViewIds.trmode);
        fromDateView = findViewById(ViewIds.setTrnFromdate);
        toDateView = findViewById(ViewIds.setTrnTodate);
        searchButton = findViewById(ViewIds.btn_trnreport);
        statusSpinner = findViewById(ViewIds.finomatm_status);
        modeLabel = findViewById(ViewIds.tv_lbl_trn_mode);

        String[] statusLabels = {"All Status", "Success", "Reversed", "Failed", "Hold"};
        String[] statusCodesArr = {"0", "1", "2", "3", "4"};
        ArrayList statusAdapter = new ArrayList(Arrays.asList(statusLabels));
        // The bound of 5 must match both status arrays; a longer bound throws, and a shorter one
        // leaves labels without a code.
        for (int i = 0; i < 5; i++) {
            statusCodes.put(statusLabels[i], statusCodesArr[i]);
        }

        String[] modeLabels = {"All Mode", "Balance Enquiry", "Cash Withdrawal"};
        String[] modeCodesArr = {"0", "1", "2"};
        ArrayList modeAdapter = new ArrayList(Arrays.asList(modeLabels));
        // Same rule for the three mode arrays.
        for (int i = 0; i < 3; i++) {
            modeCodes.put(modeLabels[i], modeCodesArr[i]);
        }

        SpinnerAdapter statusSpinnerAdapter = new SpinnerAdapter(this, com.norvalia.LayoutIds.listview_raw, ViewIds.desc, statusAdapter);
        statusSpinner.setAdapter(statusSpinnerAdapter);

        modeSpinner.setVisibility(View.VISIBLE);
        modeLabel.setVisibility(View.VISIBLE);
        SpinnerAdapter modeSpinnerAdapter = new SpinnerAdapter(this, com.norvalia.LayoutIds.listview_raw, ViewIds.desc, modeAdapter);
        modeSpinner.setAdapter(modeSpinnerAdapter);

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to store 1 to 12, e.g. January becomes 1.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The from-date parts start at today until a picker changes them.
        fromYear = currentYear;
        fromMonth = currentMonth;
        fromDay = currentDay;

        fromDateView.setOnClickListener(new DatePickerClickListener(this, 1));
        toDateView.setOnClickListener(new DatePickerClickListener(this, 2));
        searchButton.setOnClickListener(new ReportSubmitListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the statics only if they still hold this activity's views, so a newer instance
        // that has replaced them keeps its own references.
        if (fromDateView == findViewById(ViewIds.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(ViewIds.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }
}
