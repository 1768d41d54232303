/*
 * Lists the rows of a voucher report in a vertical RecyclerView, using the static
 * ServiceTaskHandler.resultList that VoucherReportsInput resets before each GetVoucherReport
 * request. This screen sends no request itself.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.norvalia.LibViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterVoucherReport;

public class VoucherReports extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.voucherreports);
        LocationPermissionActivity.registerBackPressHandler(this);
        // Installs the crash handler only when the default handler is not already an
        // ExceptionHandler, so reopening the screen does not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.txt_vouchersummary));
        ((ImageView) findViewById(LibViewIds.back)).setOnClickListener(new ClickDispatcher(this, 14));
        getIntent().getStringExtra("activity_name");
        // The rows of the last GetVoucherReport, each with its delete icon (AdapterVoucherReport).
        RecyclerView listVoucher = (RecyclerView) findViewById(ViewIds.listVoucher);
        listVoucher.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list object that is current when the screen opens, and this
        // activity is passed twice.
        listVoucher.setAdapter(new AdapterVoucherReport(ServiceTaskHandler.resultList, this, this));
    }
}
