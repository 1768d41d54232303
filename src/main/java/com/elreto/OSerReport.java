/*
 * Offline services report. It installs the crash handler once, sets the title and wires the back
 * arrow to DispatchClickListener mode 28. It then shows the static
 * ServiceTaskHandler.offlineReportList in a RecyclerView with offline_report_row rows. The adapter
 * receives that list reference once, when the screen is created.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterOfflineReport;

public class OSerReport extends BaseActivity {

    public RecyclerView reportRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreport);
        LocationPermissionActivity.checkLocationPermission(this);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.offlineservicesreport));
        ((ImageView) findViewById(com.norvalia.R.id.back)).setOnClickListener(new DispatchClickListener(this, 28));

        this.reportRecyclerView = (RecyclerView) findViewById(R.id.listTrnReport);
        AdapterOfflineReport offlineReportAdapter = new AdapterOfflineReport(
                this,
                ServiceTaskHandler.offlineReportList,
                R.layout.offline_report_row
        );
        // LinearLayoutManager defaults to a vertical list. It is set before the adapter so that
        // rows can be laid out as soon as data is bound.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.reportRecyclerView.setLayoutManager(layoutManager);
        // The shared animator setup is applied before the adapter is attached.
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(this.reportRecyclerView);
        this.reportRecyclerView.setAdapter(offlineReportAdapter);
    }
}
