/*
 * Shows the scan-and-pay report list. After the layout and back-press handler are set up, it
 * installs the crash ExceptionHandler unless one is already the default, and sets the screen
 * title. It then binds the static ScanQRPayReportInput.reportList to a vertical RecyclerView.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.ScanpayReportAdapter;

public class ScanPayReport extends BaseActivity {

    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.scanqrpayreport);

        LocationPermissionActivity.registerBackPressHandler(this);

        // The instanceof check keeps an ExceptionHandler that is already installed, so opening
        // this screen again does not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        String mtitle = getResources().getString(StringIds.scanpayreport);
        BasePage.setHomeTitle(mtitle);

        ImageView myImageView = (ImageView) findViewById(com.norvalia.ViewIds.back);
        // ClickDispatcher mode 2 handles the back image.
        myImageView.setOnClickListener(new ClickDispatcher(this, 2));

        recyclerView = findViewById(ViewIds.recyclerview);
        recyclerView.setVisibility(View.VISIBLE);

        // The adapter is handed the static list held by ScanQRPayReportInput rather than data
        // passed to this activity. An empty list gives an empty view.
        ScanpayReportAdapter scanQRPayReportAdapter = new ScanpayReportAdapter(ScanQRPayReportInput.reportList, ScanPayReport.this);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(ScanPayReport.this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(recyclerView);
        recyclerView.setAdapter(scanQRPayReportAdapter);
    }
}
