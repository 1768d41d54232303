/*
 * Report result screen that shows report rows in a RecyclerView. It inherits the filter screen's
 * setup and reads its rows from the static Fino_MatmReport.reportRows, so that list must be filled
 * before this screen opens.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;

public class FinoMATM_Rptinput extends Fino_MatmReport {
    public androidx.recyclerview.widget.RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already inflated the filter layout and bound its views; this call
        // replaces that layout with the result list.
        setContentView(LayoutIds.transactionreport);

        LocationPermissionActivity.registerBackPressHandler(this);
        // The parent onCreate makes the same check, so a handler is installed only if none of this
        // type is the process default yet.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.StringIds.finomatmrpt));
        ImageView backImage = findViewById(com.norvalia.ViewIds.back);
        backImage.setOnClickListener(new com.norvalia.DispatchClickListener(this, 18));

        recyclerView = findViewById(ViewIds.listTrnReport);
        // The adapter gets the shared static list; a null or stale list shows nothing or old rows.
        com.norvalia.AdapterLib.ReportListAdapter reportAdapter = new com.norvalia.AdapterLib.ReportListAdapter(this, Fino_MatmReport.reportRows, LayoutIds.matm_report_row);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(recyclerView);
        recyclerView.setAdapter(reportAdapter);
    }
}
