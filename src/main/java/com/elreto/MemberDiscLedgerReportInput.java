/*
 * Input screen for the member discount ledger. It reuses the member ledger layout, hides the
 * member search box and firm label, and offers a from date, a to date and a submit button. Clicks
 * go to MemberDiscLedgerClickListener by codes 0 to 3, and loadDiscLedger starts the fetch from
 * the fromDate and toDate strings once they are set. The date views are static, and onDestroy
 * clears them only while they still belong to this instance.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

import java.util.Calendar;

public class MemberDiscLedgerReportInput extends BaseActivity {

    /**
     * Static date parts shared across instances; onCreate sets both ends of the range to today.
     */
    public static int fromYear;
    public static int fromMonth;
    public static int fromDay;
    public static int toYear;
    public static int toMonth;
    public static int toDay;
    /**
     * These views are static, so they hold the views of the most recently created instance until
     * it is destroyed.
     */
    public static TextView fromDateText;
    public static TextView toDateText;
    public RecyclerView reportList;
    /**
     * Request range read by loadDiscLedger; onCreate does not fill these, so they stay null until
     * assigned.
     */
    public String fromDate;
    public String toDate;
    public Button submitButton;
    public TextView firmLabel;
    public Calendar calendar;

    /**
     * fromDate and toDate must be set before calling. It sends an empty member id and page 0, and
     * the result goes to CallbackHandler with code 9. Offline, it only shows an error.
     */
    public static void loadDiscLedger(MemberDiscLedgerReportInput input) {
        if (BasePage.isNetworkConnected(input)) {
            new MemberStatementTask(input, input.fromDate, input.toDate, new CallbackHandler(input, 9),
                    "", 0).fetchLedger("GetMemberDiscLedger");
        } else {
            String errMsg = input.getResources().getString(StringIds.checkinternet);
            BasePage.showErrorDialog(DrawableIds.error, input, errMsg);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.memberledger);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.lbl_memberdiscledger));
        ImageView back = findViewById(com.norvalia.ViewIds.back);
        back.setOnClickListener(new MemberDiscLedgerClickListener(this, 0));
        getIntent().getStringExtra("backpage");

        fromDateText = (TextView) findViewById(ViewIds.setTrnFromdate);
        toDateText = (TextView) findViewById(ViewIds.setTrnTodate);
        reportList = (RecyclerView) findViewById(ViewIds.listTrnReport);
        firmLabel = (TextView) findViewById(ViewIds.tv_lbl_firm);
        submitButton = (Button) findViewById(ViewIds.btn);

        calendar = Calendar.getInstance();
        fromYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 keeps the month in the range 1 to 12.
        fromMonth = calendar.get(Calendar.MONTH) + 1;
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);

        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;

        // The labels take their text from DateFieldHelper.today(), not from the date fields set above.
        fromDateText.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());
        toDateText.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());

        fromDateText.setOnClickListener(new MemberDiscLedgerClickListener(this, 1));
        toDateText.setOnClickListener(new MemberDiscLedgerClickListener(this, 2));
        AutoCompleteTextView memberSearch = (AutoCompleteTextView) findViewById(ViewIds.autoCompleteTextView1);
        // This ledger is not per member, so the member search and firm label are hidden, and
        // loadDiscLedger sends an empty member id.
        memberSearch.setVisibility(View.GONE);
        firmLabel.setVisibility(View.GONE);

        submitButton.setOnClickListener(new MemberDiscLedgerClickListener(this, 3));
    }

    @Override
    protected void onDestroy() {
        // Comparing against this activity's own views means that a newer instance which has
        // already replaced the static fields keeps its references. Only this instance's views are
        // dropped, so the destroyed activity is not held through them.
        if (fromDateText == findViewById(ViewIds.setTrnFromdate)) {
            fromDateText = null;
        }
        if (toDateText == findViewById(ViewIds.setTrnTodate)) {
            toDateText = null;
        }
        super.onDestroy();
    }
}
