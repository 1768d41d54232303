/*
 * Lists AEPS settlement report rows in a vertical RecyclerView. The rows come from the static
 * AEPSSettlementReport.reportList as it stands when onCreate runs, so that list must be set before
 * this screen opens. AdapterAEPSSettlementRpt inflates each row from the settlement list row
 * layout.
 */
package com.elreto;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterAEPSSettlementRpt;

public class AEPSSettlementRpt extends BaseActivity {
    public RecyclerView reportRecycler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactionreport);
        LocationPermissionActivity.registerBackPressHandler(AEPSSettlementRpt.this);

        // Install the crash report handler once
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(R.string.aeps_settlement_report));

        reportRecycler = (RecyclerView)findViewById(R.id.listTrnReport);
        AdapterAEPSSettlementRpt da = new AdapterAEPSSettlementRpt(AEPSSettlementRpt.this, AEPSSettlementReport.reportList, R.layout.aepssettlment_listview_row);
        // A LinearLayoutManager built with only a context lays the rows out vertically, one under
        // another.
        RecyclerView.LayoutManager reportLayoutManager = new LinearLayoutManager(this);
        reportRecycler.setLayoutManager(reportLayoutManager);
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(reportRecycler);
        reportRecycler.setAdapter(da);

    }
}
