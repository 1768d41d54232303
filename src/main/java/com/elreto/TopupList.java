/*
 * Sets up a search form with a date range and an autocomplete field of child users. Today's date
 * goes into both date fields and into the static from and to parts, and the status spinner is
 * hidden. TopupListClickListener handles back (mode 0), from date (1), to date (2) and submit (3),
 * and ItemClickHandler mode 5 handles picked suggestions. onDestroy clears the static view
 * references only when they still belong to this instance.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.ViewIds;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.MemberSearchAutoCompleteAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class TopupList extends BaseActivity
{
    /**
     * These are static, so they hold the views and dates of the most recently created instance
     * (the views until it is destroyed).
     */
    public static TextView fromDateView, toDateView;
    public static int fromYear, fromMonth, fromDay;
    public static int toYear, toMonth, toDay;

    public ArrayList suggestions = null;
    public AutoCompleteTextView searchField;
    public MemberSearchAutoCompleteAdapter adapter;
    public Button submitButton;
    public Calendar scanCalendar2;
    public String startDate;
    public String endDate;
    public String searchText = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceivelist);

        LocationPermissionActivity.registerBackPressHandler(this);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        //Show activity name
        BasePage.setHomeTitle(getResources().getString(StringIds.topuplist));

        ImageView img = (ImageView) findViewById(ViewIds.back);

        img.setOnClickListener(new TopupListClickListener(this, 0));

        fromDateView = (TextView) findViewById(R.id.setTrnFromdate);
        toDateView = (TextView) findViewById(R.id.setTrnTodate);

        // The layout is shared with TopupReceiveList, which shows this spinner; here it is hidden.
        Spinner status = findViewById(R.id.trStatus);
        status.setVisibility(View.GONE);

        searchField = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        searchField.requestFocus();

        suggestions = new ArrayList();
        submitButton = (Button) findViewById(R.id.btn_ledgerSubmit);

        scanCalendar2 = Calendar.getInstance();
        //Setting current Date on From Date
        fromYear = scanCalendar2.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, hence the added one. The text fields instead come from
        // ByteConversionHelper.getCurrentDate(), a separate read.
        fromMonth = 1 + scanCalendar2.get(Calendar.MONTH);
        fromDay = scanCalendar2.get(Calendar.DAY_OF_MONTH);
        //Setting current Date on To Date
        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;
        fromDateView.setText(ByteConversionHelper.getCurrentDate());
        toDateView.setText(ByteConversionHelper.getCurrentDate());
        fromDateView.setOnClickListener(new TopupListClickListener(this, 1));
        toDateView.setOnClickListener(new TopupListClickListener(this, 2));


        // An empty query loads the initial suggestion list, which replaces the empty list created
        // above.
        suggestions = searchChildUsers(this, "");
        adapter = new MemberSearchAutoCompleteAdapter(this, R.layout.autocompletetextview_layout, suggestions);
        // Suggestions appear only once three characters are typed.
        searchField.setThreshold(3);
        searchField.setAdapter(adapter);
        searchField.setOnItemClickListener(new ItemClickHandler(this, 5));
        submitButton.setOnClickListener(new TopupListClickListener(this, 3));
    }

    @Override
    protected void onDestroy()
    {
        // Compared against this activity's own views, so if a newer instance has already replaced
        // the statics, its views are kept and only this instance's references are cleared.
        if (fromDateView == findViewById(R.id.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(R.id.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }
}
