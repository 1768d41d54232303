/*
 * Builds the transaction report form. Its from and to date fields both start at today's date, the
 * status spinner is filled from the statusOption string array, and the operator spinner from
 * getOperatorServices. Clicks go to ReportActionListener with code 0 for back, 1 for the from
 * date, 2 for the to date and 3 for the report. The date views and the current and saved day,
 * month and year are static, so every instance of the screen shares them, and onDestroy releases
 * the views. The options menu offers either sign-out or a recharge-status check.
 */
package com.elreto;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AdapterLib.MultiTypeArrayAdapter;
import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class TransactionReportInput extends BaseActivity {

    public String fromDate, toDate;
    public static TextView fromDateView, toDateView;
    public Button reportButton;
    public Calendar calendar20;
    public static int currentYear, currentMonth, currentDay, savedYear, savedDay,savedMonth;
    public ArrayList operatorList4;
    public String selectedOperator;
    public String selectedStatus;
    public Spinner statusSpinner, operatorSpinner;

    /**
     * Maps each status label shown in statusSpinner to the ID at the same index in the statusID
     * array.
     */
    public HashMap hashstatus;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreportinput);
        LocationPermissionActivity.registerBackPressHandler(this);
        // The crash handler is installed only when the default one is not already an
        // ExceptionHandler, so reopening the screen keeps the existing handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                    this));
        }
        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.trnreport));
        ImageView back = (ImageView) findViewById(com.norvalia.R.id.back);

        back.setOnClickListener(new ReportActionListener(this, 0));


        reportButton = (Button)findViewById(R.id.btn_trnreport);
        hashstatus = new HashMap<String, String>();

        fromDateView = (TextView) findViewById(R.id.setTrnFromdate);
        toDateView = (TextView) findViewById(R.id.setTrnTodate);
        statusSpinner = (Spinner) findViewById(R.id.trn_status);
        operatorSpinner = (Spinner) findViewById(R.id.trn_operator);

        String[] optarray = getResources().getStringArray(com.example.commonutils.R.array.statusOption);
        final String[] statusID = getResources().getStringArray(com.example.commonutils.R.array.statusID);


        ArrayList wordList;
        wordList = new ArrayList<String>(Arrays.asList(optarray));

        // Labels and IDs are paired by index, so statusID must be at least as long as statusOption
        // or this loop throws ArrayIndexOutOfBoundsException. Extra IDs are ignored, and a
        // repeated label keeps the later ID.
        for (int i = 0; i < optarray.length; i++) {
            hashstatus.put(optarray[i], statusID[i]);
        }

        SpinnerAdapter adapter = null;
        adapter = new SpinnerAdapter(this,
                com.norvalia.R.layout.listview_raw, R.id.desc,
                wordList);

        statusSpinner.setAdapter(adapter);


        operatorList4 = new ArrayList();
        operatorList4 = getOperatorServices(this);

        MultiTypeArrayAdapter adapter2 = new MultiTypeArrayAdapter(this, com.norvalia.R.layout.listview_raw, 1, operatorList4);

        operatorSpinner.setAdapter(adapter2);

        calendar20 = Calendar.getInstance();
        currentYear = calendar20.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March reads 2 and is stored as 3; the saved values
        // start equal to today.
        currentMonth = calendar20.get(Calendar.MONTH) + 1;
        currentDay = calendar20.get(Calendar.DAY_OF_MONTH);
        savedYear = currentYear;
        savedMonth = currentMonth;
        savedDay = currentDay;


        fromDateView.setText(ByteConversionHelper.getCurrentDate());
        toDateView.setText(ByteConversionHelper.getCurrentDate());

        fromDateView.setOnClickListener(new ReportActionListener(this, 1));

        toDateView.setOnClickListener(new ReportActionListener(this, 2));

        reportButton.setOnClickListener(new ReportActionListener(this, 3));


    }

    @Override
    protected void onDestroy() {
        // The static views are cleared only if they still belong to this activity, so a newer
        // instance that already replaced them keeps its own. Clearing them stops a static field
        // from holding the destroyed activity through the view's context.
        if (fromDateView != null && fromDateView.getContext() == this) {
            fromDateView = null;
        }
        if (toDateView != null && toDateView.getContext() == this) {
            toDateView = null;
        }
        super.onDestroy();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        try {

            MenuInflater inflater = getMenuInflater();
            // menu_rt is inflated when retryCount is at least pageIndex (for example 2 and 2);
            // otherwise menu_signout is inflated.
            if(AppState.retryCount >= AppState.pageIndex)
            {
                inflater.inflate(com.example.commonutils.R.menu.menu_rt, menu);
            }
            else
            {
                inflater.inflate(com.example.commonutils.R.menu.menu_signout, menu);
            }

        }
        catch (NumberFormatException e) {

        }
        // True is returned even after a caught NumberFormatException, and the menu then shows
        // whatever it holds.
        return true;
    }


    // handle button activities
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        int itemId = item.getItemId();
        if (itemId == com.example.commonutils.R.id.action_signout) {
            // logout of application
            logout(this);
        } else if (itemId == com.example.commonutils.R.id.action_recharge_status) {
            //check recharge status
            fetchServerData(this);
        }
        // True is returned for every item, including one that matches neither ID, so no item goes
        // on to the superclass handling.
        return true;
    }
}
