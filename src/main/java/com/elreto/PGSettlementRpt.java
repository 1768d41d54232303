/*
 * Lists the rows that PGSettlementReport.reportList holds at creation time in a vertical
 * RecyclerView, after the same crash-handler and title setup as the input screen.
 */
package com.elreto;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterAEPSSettlementRpt;

public class PGSettlementRpt extends BaseActivity {
    public RecyclerView transactionList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.transactionreport);
        LocationPermissionActivity.m(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        String title = getResources().getString(StringIds.pgsettelmentrpt);
        BasePage.setHomeTitle(title);
        transactionList = findViewById(ViewIds.listTrnReport);
        transactionList.setLayoutManager(new LinearLayoutManager(this));
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(transactionList);
        // The adapter gets whatever reportList refers to when this screen is created, so the input
        // screen has to fill it before starting this one.
        transactionList.setAdapter(new AdapterAEPSSettlementRpt(this, PGSettlementReport.reportList, LayoutIds.aepssettlment_listview_row));
    }
}
