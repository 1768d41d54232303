/*
 * Builds an AEPS transaction report filter form with two date fields, a status spinner and the
 * adharNoInput and mobileNoInput fields, with the operator spinner hidden. onCreate fills the
 * status list and a label-to-code map, stores today's date in static fields, and wires the back
 * arrow, both date fields and submit to listeners that take this activity. The date views and date
 * parts are static so listener code can reach them without holding the activity, and onDestroy
 * clears the views again. The options menu picks its layout from AppState counters and routes
 * sign-out and status refresh.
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

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class AEPSRptInput extends BaseActivity {
    /**
     * Today's date as read in onCreate, with the month counted from 1; static so other classes can
     * read it without this instance.
     */
    public static int currentYear, currentMonth, currentDay;
    /**
     * Starts as a copy of today's date and is shared statically like the current values.
     */
    public static int initialYear, initialMonth, initialDay;
    /**
     * Static handles to this screen's date text views; onDestroy resets them only while they still
     * point at this instance's views.
     */
    public static TextView fromDateView;
    public static TextView toDateView;
    public Calendar calendar2;
    public Button submitButton;
    public DatePickerDialog fromDatePicker;
    public DatePickerDialog toDatePicker;
    public Spinner statusSpinner;
    public Spinner operatorSpinner;
    /**
     * Maps each status label shown in the spinner to its code string, for example "Hold" to "4".
     */
    public HashMap statusMap;
    public String selectedOperator;
    public String selectedValue;
    public String selectedStatus;
    public EditText adharNoInput;
    public EditText mobileNoInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreportinput);
        LocationPermissionActivity.registerBackPressHandler(AEPSRptInput.this);

        // Install the crash report handler once
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(R.string.aepsreport_e));

        ImageView bckBtn = (ImageView) findViewById(R.id.back);
        // The same listener class serves three views: mode 0 is the back arrow, and modes 1 and 2
        // below are the from and to date fields.
        bckBtn.setOnClickListener(new AEPSRptInputClickListener(this, 0));

        submitButton = (Button) findViewById(R.id.btn_trnreport);
        statusMap = new HashMap();
        fromDateView = (TextView) findViewById(R.id.setTrnFromdate);
        toDateView = (TextView) findViewById(R.id.setTrnTodate);
        statusSpinner = (Spinner) findViewById(R.id.trn_status);
        operatorSpinner = (Spinner) findViewById(R.id.trn_operator);
        adharNoInput = (EditText) findViewById(R.id.adharno);
        mobileNoInput = (EditText) findViewById(R.id.mobileno);

        // AEPSSettlementReport uses the same layout and never touches these inputs, so this screen
        // makes them visible explicitly.
        mobileNoInput.setVisibility(View.VISIBLE);
        adharNoInput.setVisibility(View.VISIBLE);

        // The operator spinner is not used on this screen and is hidden.
        findViewById(R.id.trn_operator).setVisibility(View.GONE);
        operatorSpinner.setVisibility(View.GONE);
        // The labels and codes are parallel arrays, so index i of one pairs with index i of the
        // other, and both must keep the same length and order.
        String[] status = {"All Status", "Pending", "Success", "Reversed", "Failed", "Hold"};
        String[] statusValue = {"-1", "0", "1", "2", "3", "4"};

        ArrayList<String> categories = new ArrayList<String>(Arrays.asList(status));

        // For example, i = 3 stores "Reversed" to "2". The spinner shows only labels, so this map
        // is how a chosen label becomes a code.
        for (int i = 0; i < status.length; i++) {
            statusMap.put(status[i], statusValue[i]);
        }
        SpinnerAdapter dataAdapter = new SpinnerAdapter(AEPSRptInput.this, R.layout.listview_raw, R.id.desc, categories);
        statusSpinner.setAdapter(dataAdapter);

        calendar2 = Calendar.getInstance();
        currentYear = calendar2.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 turns January's 0 into 1.
        currentMonth = calendar2.get(Calendar.MONTH) + 1;
        currentDay = calendar2.get(Calendar.DAY_OF_MONTH);

        initialYear = currentYear;
        initialMonth = currentMonth;
        initialDay = currentDay;

        fromDateView.setOnClickListener(new AEPSRptInputClickListener(this, 1));
        toDateView.setOnClickListener(new AEPSRptInputClickListener(this, 2));
        submitButton.setOnClickListener(new AepsReportSubmitListener(AEPSRptInput.this));

    }

    @Override
    protected void onDestroy() {
        // Another instance may have overwritten the static fields since. Comparing with this
        // activity's own view avoids clearing a newer screen's reference.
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
            // When AppState.retryCount is at least AppState.pageIndex, menu_rt is inflated;
            // otherwise only the sign-out menu is.
            if (AppState.retryCount >= AppState.pageIndex) {
                inflater.inflate(R.menu.menu_rt, menu);
            } else {
                inflater.inflate(R.menu.menu_signout, menu);

            }
        } catch (NumberFormatException e) {
            // A NumberFormatException here is logged to Crashlytics, and the method still returns
            // true, so the menu is still shown.
            Crashlytics.logException(e);
        }
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Sign-out returns at once, while the status item falls through to the shared return, so
        // every item is reported as handled.
        if (id == R.id.action_signout) {
            BaseActivity.logout(AEPSRptInput.this);
            return true;
        } else if (id == R.id.action_recharge_status) {
            fetchServerData(AEPSRptInput.this);
        }

        return true;
    }
}
