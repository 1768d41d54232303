/*
 * Ledger screen where the user picks a from and a to date; the dates are checked and a SOAP
 * GetMemberLedger request is queued for that range. Dates are kept twice: as text in two static
 * TextViews, and as numbers in static year/month/day fields that the date pickers update. The
 * submit check compares the numbers, while the request uses the text. The wallet dialog keeps the
 * chosen wallet in selectedWalletIndex, 1-based, and its OK button hands on to another listener.
 * onDestroy clears the static views only when they still belong to this instance.
 */
package com.elreto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;

import java.util.ArrayList;
import java.util.Calendar;

public class MyLedger extends BaseActivity {

    /**
     * Months here are stored 1-based, so January is 1, unlike Calendar.MONTH; every Calendar.set
     * call below therefore subtracts 1.
     */
    public static int year, month, day, fromYear, fromMonth, fromDay;
    public static TextView fromDateView;
    public static TextView toDateView;
    public Button submitButton;
    /**
     * Shared with MyLedgerReport, which shows a reversed copy of this same list.
     */
    public static ArrayList ledgerList;
    public String fromDate, toDate;
    public Calendar calendar12;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.myledger);
        LocationPermissionActivity.registerBackPressHandler(MyLedger.this);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.StringIds.lbl_myledger));
        ((ImageView) findViewById(com.norvalia.ViewIds.back)).setOnClickListener(v -> onBackPressed());

        getIntent().getStringExtra("backpage");
        // Each opening of the screen resets the wallet to index 1, which the wallet dialog shows
        // as row 0.
        BaseActivity.selectedWalletIndex = 1;

        fromDateView = findViewById(ViewIds.setTrnFromdate);
        toDateView = findViewById(ViewIds.setTrnTodate);
        submitButton = findViewById(ViewIds.btn_ledgerSubmit);


        RecyclerView listviewTrn = (RecyclerView) findViewById(ViewIds.listTrnReport);

        calendar12 = Calendar.getInstance();
        year = calendar12.get(Calendar.YEAR);
        month = calendar12.get(Calendar.MONTH) + 1;
        day = calendar12.get(Calendar.DAY_OF_MONTH);

        // Both date sets start at today, so an unchanged form passes the order check.
        fromYear = year;
        fromMonth = month;
        fromDay = day;


        fromDateView.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());
        toDateView.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());

        // The from-date picker writes day/month/year and fromDateView; the to-date picker writes
        // the from* fields and toDateView (MyLedgerClickListener modes 1 and 2).
        fromDateView.setOnClickListener(v -> {
            new MyLedgerClickListener(MyLedger.this, 1).onClick(v);
        });
        toDateView.setOnClickListener(v -> {
            new MyLedgerClickListener(MyLedger.this, 2).onClick(v);
        });

        submitButton.setOnClickListener(v -> {

            fromDate = fromDateView.getText().toString();
            toDate = toDateView.getText().toString();
            // Both bounds get a midnight time, so two same-day strings compare equal and skip the
            // calendar check.
            fromDate = com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.toIsoDate(fromDate);
            fromDate = fromDate + " 00:00:00";

            toDate = com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.toIsoDate(toDate);
            toDate = toDate + " 00:00:00";
            boolean val = true;


            // Equal dates skip the calendar check. Different dates are compared before the
            // empty-field checks.
            if (fromDate.equals(toDate)) {


            } else {
                Calendar c1 = Calendar.getInstance();
                // For example, a picked 15 March (fromMonth 3) is set as Calendar month 2. Both
                // calendars keep the current time of day from getInstance, so mainly the dates
                // differ.
                c1.set(fromYear, fromMonth - 1, fromDay);

                Calendar c2 = Calendar.getInstance();
                c2.set(year, month - 1, day);

                // diff is positive when the year/month/day date, which the from-date picker sets,
                // is later than the from* date, which the to-date picker sets. For example, from
                // 10 May and to 5 May gives a positive diff and blocks the request.
                long diff = c2.getTimeInMillis() - c1.getTimeInMillis();
                if (diff > 0) {
                    Toast.makeText(com.elreto.MyLedger.this, "From date should be smaller than to date!", Toast.LENGTH_SHORT).show();
                    val = false;
                }
            }

            if (val) {
                if (fromDate == null || fromDate.equals("")) {

                    Toast.makeText(MyLedger.this, "Select From Date", Toast.LENGTH_SHORT).show();

                } else if (toDate == null || toDate.equals("")) {

                    Toast.makeText(MyLedger.this, "Select To Date", Toast.LENGTH_SHORT).show();
                } else {

                    // Without a network the request is not sent, and an alert with the error icon
                    // is shown instead.
                    if (BasePage.isNetworkConnected(MyLedger.this)) {

                        loadLedger(1);

                    } else {
                        showAlertDialog(MyLedger.this, getResources().getString(com.example.commonutils.StringIds.networkörung_header), getResources().getString(com.example.commonutils.StringIds.networkörung), false);


                    }

                }
            }

        });

    }

    /**
     * spnIndex goes into the ledger request body; the submit button always passes 1. fromDate and
     * toDate must already hold the converted strings set by the submit handler.
     */
    public final void loadLedger(int spnIndex) {


        try {
            BasePage.showProgressDialog(MyLedger.this);
            String request = BasePage.buildSoapEnvelope(
                    com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildLedgerRequest(spnIndex, fromDate, toDate, ""),
                    "GetMemberLedger"
            );

            ResponseDispatcher retListener = new ResponseDispatcher(this, 7);
            ApiResponseHandler reqErrorListener = new ApiResponseHandler(this, 9);

            com.android.volley.toolbox.StringRequest stringRequest = new com.norvalia.ServiceRequest(
                    8, reqErrorListener, retListener, request);
            // The timeout is 60000 ms (60 seconds) per attempt, with Volley's default retry count
            // and backoff multiplier.
            stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            AppController.getInstance().addToRequestQueue(stringRequest, "MyLedger_Req");


        } catch (Exception ex) {
            // Failures while building or queuing the request are only printed to the log.
            ex.printStackTrace();

        }


    }

    /**
     * Alert with a title, a message and an OK button that only closes it; status picks the
     * success or the error icon.
     */
    public void showAlertDialog(Context context, String title, String message, boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setIcon(status ? com.example.commonutils.DrawableIds.success : com.example.commonutils.DrawableIds.error);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> { });
        alertDialog.show();
    }

    @Override
    public void showWalletDialog(Context context, CharSequence[] walletList) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, com.example.commonutils.StyleIds.MyAlertDialogTheme);
        builder.setTitle("💼 Select Wallet");
        builder.setCancelable(false);
        // previousWalletIndex is captured before the dialog opens, so Cancel can restore it after
        // taps in the list have changed selectedWalletIndex.
        final int previousWalletIndex = selectedWalletIndex;

        // The builder keeps only the listener from its last setSingleChoiceItems call, so the one
        // further down is the one that runs. The checked row starts at selectedWalletIndex - 1.
        builder.setSingleChoiceItems(walletList, selectedWalletIndex - 1, (dialog, which) -> {

        });

        // OK Button
        builder.setPositiveButton("✅ OK", (dialog, which) -> {
            // OK loads the ledger of the remembered wallet. Cancel loads nothing.
            new com.norvalia.ImagePicker.PickerChoiceListener(MyLedger.this, 6).onClick(dialog, which);
        });

        // Cancel Button
        builder.setNegativeButton("❌ Cancel", (dialog, which) -> {
            selectedWalletIndex = previousWalletIndex;
        });

        // Remember the chosen wallet (1-based)
        builder.setSingleChoiceItems(walletList, selectedWalletIndex - 1, (dialog, which) -> {
            // Rows are 0-based and wallets 1-based: tapping the second row (which 1) stores 2.
            selectedWalletIndex = which + 1;
        });

        AlertDialog dialog = builder.create();
        dialog.show();

        // Apply colors to buttons
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, com.example.commonutils.ColorResIds.colorPrimaryApp));
        // The buttons are colored after show because AlertDialog creates them only when the dialog
        // is shown; getButton returns null before that.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, com.example.commonutils.ColorResIds.colorAccentApp));
    }

    @Override
    protected void onDestroy() {
        // A static view is cleared only if it is still this instance's view, so a newer MyLedger
        // that has reassigned the fields is not affected.
        if (fromDateView == findViewById(ViewIds.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(ViewIds.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }
}
