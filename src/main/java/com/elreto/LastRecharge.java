/*
 * Shows the last-transactions report. onCreate lays out the screen, installs the crash handler,
 * sets the mini-statement title, wires the back icon to a PageClickListener and hides the button
 * row. It then binds the list to a TransactionAdapter over the static ActionHandler.resultList, so
 * the screen shows whatever that shared list holds when it opens.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvalia.AdapterLib.TransactionAdapter;
import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;

public class LastRecharge extends BaseActivity {
    public ListView reportList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lastrecharge_report);
        LocationPermissionActivity.registerBackPressHandler(this);
        // The handler is replaced only when the current default is not already an
        // ExceptionHandler, so reopening the screen keeps the existing one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(this.getResources().getString(com.example.commonutils.R.string.ministatement));

        ImageView imgbtnback = findViewById(com.norvalia.R.id.back);
        imgbtnback.setOnClickListener(new com.norvalia.PageClickListener(this, 20));

        getIntent().getStringExtra("returnPage");
        reportList = findViewById(R.id.listLastRecharge);
        LinearLayout trButton = findViewById(R.id.btnLayout);
        trButton.setVisibility(View.GONE);


        // The adapter reads the shared result list directly, so rows depend on that list being
        // filled before this screen starts.
        TransactionAdapter LastReportdataadp = new TransactionAdapter(LastRecharge.this,
                com.norvalia.R.layout.trnreport_custom_row, com.norvalia.AsyncLib.ActionHandler.resultList);
        reportList.setAdapter(LastReportdataadp);

    }
}
