/*
 * Sets up the transaction report screen. It installs the crash handler unless one is already the
 * default, sends back-button taps to ClickDispatcher code 9, and fills a vertical RecyclerView
 * with trnreport_custom_row rows through AdapterTrnReport. onPause dismisses the shared BasePage
 * progress dialog, so a dialog shown that way does not stay up once the screen is paused.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.BasePage;
import com.norvalia.LayoutIds;
import com.norvalia.ViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterTrnReport;

/**
 * Lists the rows held in the shared ActionHandler.reportList, read once when the adapter is
 * built.
 */
public class TransactionReport extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.transactionreport);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TransactionReport.this));
        }
        String title = getResources().getString(StringIds.trnreport);
        BasePage.setHomeTitle(title);
        ImageView btnBack = (ImageView) findViewById(ViewIds.back);

        btnBack.setOnClickListener(new ClickDispatcher(TransactionReport.this, 9));

        RecyclerView recyclerView = (RecyclerView) findViewById(AppIds.listTrnReport);
        // The adapter takes the shared list object itself along with the row layout; this screen
        // neither copies it nor refreshes it later.
        AdapterTrnReport adapter = new AdapterTrnReport(this, ActionHandler.reportList, LayoutIds.trnreport_custom_row);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearManager);
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(recyclerView);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public final void onPause() {
        super.onPause();
        BasePage.dismissProgressDialog();
    }
}
