/*
 * Sets up the top-up receive filter form: both dates start at today, the status spinner lists
 * fixed labels, and the payment-mode spinner is filled from the local PaymentMode table. When that
 * table has rows, their names fill the spinner and BasePage.serviceCodeMap maps each name to its
 * ID. When it has none or no cursor is returned, a RequestDispatcher fetch is started instead.
 * TopupReceiveClickListener handles back (mode 0), from date (1), to date (2) and submit (3), and
 * onDestroy clears the static date views only if they still belong to this instance.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.BasePage;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.LayoutIds;
import com.norvalia.ViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TopupReceiveList extends BaseActivity
{

    public Spinner statusSpinner, modeSpinner;
    public final String[] statusLabels = {"All Status", "Accepted", "Rejected", "Pending"};
    public Button submitButton;
    /**
     * Static, so the date parts hold the values of the most recently created instance.
     */
    public static int toDay;
    public static int toMonth;
    public static int toYear;
    public static int fromDay;
    public static int fromMonth;
    public static int fromYear;
    public static TextView fromDateView, toDateView;
    public TextView firm, mode;
    public ArrayList paymentModes;
    public DatePickerDialog toPickerDialog;
    public DatePickerDialog fromPickerDialog;
    public Calendar scanCalendar;
    public Cursor cursor = null;
    /**
     * After onCreate these hold only the last row read from the PaymentMode table.
     */
    public int paymentModeId;
    public String paymentModeName, fromDateText, toDateText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceivelist);

        LocationPermissionActivity.registerBackPressHandler(this);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        //Show activity name
        BasePage.setHomeTitle(getResources().getString(StringIds.topuprcv));

        ImageView img = (ImageView)findViewById(ViewIds.back);
        img.setOnClickListener(new TopupReceiveClickListener(this, 0));
        statusSpinner = (Spinner) findViewById(R.id.trStatus);
        modeSpinner = (Spinner) findViewById(R.id.trmode);
        firm = (TextView) findViewById(R.id.tv_lbl_firm);
        mode = (TextView) findViewById(R.id.tv_lbl_trn_mode);
        AutoCompleteTextView searchField = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        // The layout is shared with TopupList; this screen hides the search field and the firm
        // label, and shows the mode spinner and its label instead.
        searchField.setVisibility(View.GONE);
        firm.setVisibility(View.GONE);
        submitButton = (Button) findViewById(R.id.btn_ledgerSubmit);
        RecyclerView listTrnReport = findViewById(R.id.listTrnReport);
        ExpandableListView expandListView = findViewById(R.id.exp_list);
        fromDateView = (TextView) findViewById(R.id.setTrnFromdate);
        toDateView = (TextView) findViewById(R.id.setTrnTodate);
        scanCalendar = Calendar.getInstance();
        fromYear = scanCalendar.get(Calendar.YEAR);
        fromMonth = 1 + scanCalendar.get(Calendar.MONTH);
        // Month is stored 1-based: Calendar.MONTH gives 0 for the first month.
        fromDay = scanCalendar.get(Calendar.DAY_OF_MONTH);
        //Setting current Date on To Date
        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;
        fromDateView.setText(ByteConversionHelper.getCurrentDate());
        toDateView.setText(ByteConversionHelper.getCurrentDate());

        modeSpinner.setVisibility(View.VISIBLE);
        mode.setVisibility(View.VISIBLE);
        ArrayAdapter statusSpinnerAdapter = new ArrayAdapter(this, LayoutIds.listview_raw, statusLabels);
        statusSpinner.setAdapter(statusSpinnerAdapter);
        paymentModes = new ArrayList();

        AppDatabaseHelper helper = new AppDatabaseHelper(this);
        cursor = helper.selectAll("PaymentMode");
        if (cursor != null && cursor.getCount() > 0) {

            /* Add to Map */
            BasePage.serviceCodeMap = new HashMap<String, Integer>();

            // A cursor starts before the first row, so it is moved there first; the do-while is
            // safe because the count is above zero.
            cursor.moveToFirst();
            do {
                paymentModeId = cursor.getInt(cursor.getColumnIndex("ID"));
                paymentModeName = cursor.getString(cursor.getColumnIndex("PaymentMode"));
                paymentModes.add(paymentModeName);
                BasePage.serviceCodeMap.put(paymentModeName, paymentModeId);
            } while (cursor.moveToNext());

        } else {
            try {
                // The lambda passed to RequestDispatcher runs ResponseCallback mode 19 with
                // RequestDispatcher.paymentModeList. In this branch paymentModes is still empty
                // when the spinner adapter is set below.
                new RequestDispatcher(this, () -> new ResponseCallback(this, 19).run(RequestDispatcher.paymentModeList)).execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                // On failure the trace is printed and an ExceptionHandler is set as the default
                // without the instanceof check used above.
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            }
        }
        // Closed in both branches; the cursor field still refers to the closed cursor afterwards.
        if (cursor != null) {
            cursor.close();
        }
        SpinnerAdapter spAdapter = new SpinnerAdapter(this, LayoutIds.listview_raw, R.id.desc, paymentModes);
        modeSpinner.setAdapter(spAdapter);

        fromDateView.setOnClickListener(new TopupReceiveClickListener(this, 1));
        toDateView.setOnClickListener(new TopupReceiveClickListener(this, 2));

        submitButton.setOnClickListener(new TopupReceiveClickListener(this, 3));
    }

    @Override
    protected void onDestroy() {
        if (fromDateView == findViewById(R.id.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(R.id.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }
}
