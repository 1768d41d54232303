/*
 * Shows transaction report rows in a vertically scrolling list, with each row laid out by
 * trnreport_custom_row through AdapterTrnReport. The back image goes to ClickDispatcher with code
 * 10, and the title is set to the transaction status string.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterTrnReport;

public class TransactionStatusReport extends BaseActivity {
    public RecyclerView reportList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreport);
        LocationPermissionActivity.registerBackPressHandler(this);

        // As on the other screens, an ExceptionHandler is installed only when the default handler
        // is not one already.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                    this));
        }
        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.trnstatus));
        ImageView back = (ImageView) findViewById(com.norvalia.R.id.back);
        back.setOnClickListener(new ClickDispatcher(this, 10));

        reportList = (RecyclerView) findViewById(R.id.listTrnReport);

        // The rows come from the static ActionHandler.transactionList. This screen loads nothing
        // itself, so that list must already hold the results when it opens.
        AdapterTrnReport reportAdapter = new AdapterTrnReport(this, ActionHandler.transactionList, com.norvalia.R.layout.trnreport_custom_row);
        // LinearLayoutManager is vertical by default, giving one row per line; the default
        // animator animates row inserts, removals and moves.
        LinearLayoutManager lytmanager = new LinearLayoutManager(this);
        reportList.setLayoutManager(lytmanager);
        reportList.setItemAnimator(new DefaultItemAnimator());
        reportList.setAdapter(reportAdapter);
    }

}
