/*
 * Sets up the money-transfer report search screen. It has from and to date labels starting at
 * today, a status spinner, sender and recipient mobile fields and a search button. The back arrow,
 * both date labels and the search button go to MTReportClickListener with codes 0 to 3. Non-empty
 * TITLE and SPTP intent extras overwrite shared AppState values that this screen and the refund
 * screen use. reportRows is a static list that DMRCMNReportList hands to its adapter.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.norvalia.AppState;
import com.norvalia.ViewIds;
import com.norvalia.customView.SmartInputField;

import java.util.ArrayList;
import java.util.Calendar;

public class DMRCMNMTReport extends DMRCMNBasePage {

    public Calendar calendar;
    public SmartInputField recipientMobField, senderMobField;
    public Button searchButton;
    public Spinner statusSpinner;
    public DatePickerDialog fromDatePicker, toDatePicker;
    /**
     * Months here are 1-based, as in the refund screen. The fields are static, so they are shared
     * across instances and reset to today by each onCreate.
     */
    public static int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    public String dateRange;
    public static TextView fromDateView, toDateView;
    /**
     * The reference is final, so the same list object lives for the whole process; its contents
     * can only be cleared or refilled in place.
     */
    public static final ArrayList reportRows = new ArrayList<>();

    public final String[] statusLabels = {
            "All Status",
            "Pending",
            "Success",
            "Failed",
            "Refund",
            "Hold"
    };

    /**
     * statusCodes and statusLabels line up by index: "All Status" sits opposite -1, "Success" at
     * index 2 opposite 1, and "Hold" at index 5 opposite 4.
     */
    public final Integer[] statusCodes = {
            -1, 6, 1, 2, 3, 4
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DmrLayoutIds.dmrcmn_mtreportinput);
        // A non-empty TITLE is stored in AppState.defaultString, which this screen, the refund
        // screen and DMRCMNReportList show as their header. Without the extra, the previous value
        // is kept.
        if(getIntent().getStringExtra("TITLE")!=null && !getIntent().getStringExtra("TITLE").isEmpty()){
            AppState.defaultString = getIntent().getStringExtra("TITLE");
        }
        // A non-empty SPTP extra is stored in AppState.emptyString and is later sent as SPTP by
        // this report's search and the refund search.
        if(getIntent().getStringExtra("SPTP")!=null && !getIntent().getStringExtra("SPTP").isEmpty()){
            AppState.emptyString = getIntent().getStringExtra("SPTP");
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        LinearLayout defaultLayout = findViewById(ViewIds.ll_default_tool);
        TextView headingText = findViewById(ViewIds.hometitle);
        ImageView backButton = findViewById(ViewIds.back);
        // Concatenating "" turns a null defaultString into the text "null" instead of passing null
        // to setText.
        headingText.setText(AppState.defaultString+"");
        defaultLayout.setVisibility(View.GONE);


        backButton.setOnClickListener(new MTReportClickListener(this, 0));

        fromDateView = findViewById(DmrViewIds.setTrnFromdate);
        toDateView = findViewById(DmrViewIds.setTrnTodate);
        searchButton = findViewById(DmrViewIds.btn_trnreport);
        statusSpinner = findViewById(DmrViewIds.mtStatus);
        recipientMobField = findViewById(DmrViewIds.recepientMob);
        senderMobField = findViewById(DmrViewIds.senderMob);
        ViewPager viewPager = findViewById(DmrViewIds.viewPager);

        calendar = Calendar.getInstance();
        fromYear = calendar.get(Calendar.YEAR);
        fromMonth = calendar.get(Calendar.MONTH) + 1;
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;

        dateRange = fromDay + "/" + fromMonth + "/" + fromYear + " - " + toDay + "/" + toMonth + "/" + toYear;
        fromDateView.setText(dateRange);
        toDateView.setText(dateRange);

        // With only a layout resource given, ArrayAdapter requires dmrcmn_report_status_row to be
        // a TextView.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, DmrLayoutIds.dmrcmn_report_status_row, statusLabels);
        statusSpinner.setAdapter(spinnerAdapter);

        // This second assignment replaces the range text, so each label ends up showing only
        // today's date in d/M/yyyy form.
        dateRange = fromDay + "/" + fromMonth + "/" + fromYear;
        fromDateView.setText(dateRange);
        toDateView.setText(dateRange);

        fromDateView.setOnClickListener(new MTReportClickListener(this, 1));
        toDateView.setOnClickListener(new MTReportClickListener(this, 2));
        searchButton.setOnClickListener(new MTReportClickListener(this, 3));

    }

    @Override
    protected void onDestroy() {
        // As in the refund screen, the static labels are nulled only when they still point at this
        // activity's own views.
        if (fromDateView == findViewById(DmrViewIds.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(DmrViewIds.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }
}
