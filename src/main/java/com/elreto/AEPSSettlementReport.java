/*
 * Builds the AEPS settlement report filter form on the same layout as the transaction report
 * input. It has from and to dates preset to today, a status spinner with its label-to-code map,
 * and a hidden operator spinner. The date views and parts are static so click listeners can reach
 * them, and reportList is static so AEPSSettlementRpt can show the list held here. Submit goes to
 * AEPSSettlementClickListener, while the back arrow and date taps go to ReportClickListener by
 * mode. The options menu picks its layout from AppState counters and handles sign-out and status
 * refresh.
 */
package com.elreto;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class AEPSSettlementReport extends BaseActivity {
    public static int currentYear, currentMonth, currentDay;
    public static int initialYear, initialMonth, initialDay;
    /**
     * Static handles to this screen's date views, cleared in onDestroy only while they still
     * belong to this instance.
     */
    public static TextView fromDateView;
    public static TextView toDateView;
    /**
     * Shared with AEPSSettlementRpt, which builds its adapter from whatever this holds when that
     * screen is created.
     */
    public static ArrayList reportList;
    public Calendar calendar3;
    public Button submitButton;
    public Spinner statusSpinner;
    public Spinner operatorSpinner;
    public HashMap statusMap;
    public String selectedOperator;
    public String selectedValue;
    public String selectedStatus;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreportinput);
        LocationPermissionActivity.registerBackPressHandler(AEPSSettlementReport.this);

        // Install the crash report handler once
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }


        BasePage.setHomeTitle(getResources().getString(R.string.aeps_settlement_report));

        ImageView bckBtn = (ImageView) findViewById(R.id.back);
        // ReportClickListener mode 0 serves the back arrow, and modes 1 and 2 serve the two date
        // fields.
        bckBtn.setOnClickListener(new ReportClickListener(this, 0));

        submitButton = (Button) findViewById(R.id.btn_trnreport);
        statusMap = new HashMap();
        fromDateView = (TextView) findViewById(R.id.setTrnFromdate);
        toDateView = (TextView) findViewById(R.id.setTrnTodate);
        statusSpinner = (Spinner) findViewById(R.id.trn_status);
        operatorSpinner = (Spinner) findViewById(R.id.trn_operator);

        // The shared layout's operator spinner is hidden, so this screen sets up only dates and
        // status.
        findViewById(R.id.trn_operator).setVisibility(View.GONE);
        operatorSpinner.setVisibility(View.GONE);

        // Labels and codes pair by index, so "All Status" maps to "-1" and "Pending" to "0"; both
        // arrays must stay the same length.
        String[] status = {"All Status", "Pending", "Success", "Reversed", "Failed", "Hold"};
        String[] statusValue = {"-1", "0", "1", "2", "3", "4"};

        ArrayList<String> categories = new ArrayList<String>(Arrays.asList(status));

        for (int i = 0; i < status.length; i++) {
            statusMap.put(status[i], statusValue[i]);
        }
        SpinnerAdapter dataAdapter = new SpinnerAdapter(AEPSSettlementReport.this, R.layout.listview_raw, R.id.desc, categories);
        statusSpinner.setAdapter(dataAdapter);

        calendar3 = Calendar.getInstance();
        currentYear = calendar3.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get a month from 1 to 12.
        currentMonth = calendar3.get(Calendar.MONTH) + 1;
        currentDay = calendar3.get(Calendar.DAY_OF_MONTH);

        initialYear = currentYear;
        initialMonth = currentMonth;
        initialDay = currentDay;

        // Both date fields start at DateFieldHelper.today(), so the range begins as the single
        // current day.
        fromDateView.setText(DateFieldHelper.today());
        toDateView.setText(DateFieldHelper.today());
        fromDateView.setOnClickListener(new ReportClickListener(this, 1));
        toDateView.setOnClickListener(new ReportClickListener(this, 2));
        // Submit uses a separate listener that takes this activity, not the mode-based
        // ReportClickListener.
        submitButton.setOnClickListener(new AEPSSettlementClickListener(AEPSSettlementReport.this));

    }

    @Override
    protected void onDestroy() {
        // A newer instance may have replaced the static views since, so they are cleared only if
        // they are this activity's own.
        if (fromDateView == findViewById(R.id.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(R.id.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // menu_rt is used when AppState.retryCount is at least AppState.pageIndex; otherwise
            // the sign-out menu is used.
            if (AppState.retryCount >= AppState.pageIndex) {
                inflater.inflate(R.menu.menu_rt, menu);
            } else {
                inflater.inflate(R.menu.menu_signout, menu);

            }
        } catch (NumberFormatException e) {
            // The exception is logged to Crashlytics, and true is still returned so the menu
            // shows.
            Crashlytics.logException(e);
        }
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Sign-out returns at once, and every other item falls through to return true, so every
        // selection counts as handled.
        if (id == R.id.action_signout) {
            BaseActivity.logout(AEPSSettlementReport.this);
            return true;
        } else if (id == R.id.action_recharge_status) {
            fetchServerData(AEPSSettlementReport.this);
        }

        return true;
    }
}
