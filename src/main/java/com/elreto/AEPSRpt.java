/*
 * Shows the report rows passed in the launching intent as a list, and offers a menu with sign-out
 * and, in one variant, recharge status. onCreate sets the layout, installs the crash handler and
 * title, and binds the rows from the "data" extra to an AdapterAEPSRpt. Sign-out is not done here:
 * it is sent as a local broadcast for a receiver elsewhere in the app.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.MenuIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterAEPSRpt;

import java.util.ArrayList;

public class AEPSRpt extends BaseActivity {
    public RecyclerView reportList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.transactionreport);
        LocationPermissionActivity.registerBackPressHandler(this);

        // The handler is installed only when the current default is not already an
        // ExceptionHandler, so re-creating the screen keeps the one already set.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(StringIds.aeps_report));

        new ArrayList();

        // getParcelableArrayListExtra returns null when the extra is missing, and that null goes
        // to the adapter unchanged.
        final ArrayList aepsReportArrayList = getIntent().getParcelableArrayListExtra("data");
        reportList = findViewById(ViewIds.listTrnReport);
        AdapterAEPSRpt adapter = new AdapterAEPSRpt(this, aepsReportArrayList, LayoutIds.aeps_report_row);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A RecyclerView with no layout manager lays out no rows, so it is set before the adapter.
        reportList.setLayoutManager(linearLayoutManager);
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(reportList);
        reportList.setAdapter(adapter);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The report screens' menu: recharge status and sign out, or sign out alone.
        getMenuInflater().inflate(AppState.retryCount >= AppState.pageIndex ? MenuIds.menu_rt : MenuIds.menu_signout, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The broadcast carries action "drawer_menu" and the logout button's text as menu_name,
        // and is delivered only to receivers in this process.
        if (id == MenuIds.action_signout) {
            Intent intent = new Intent("drawer_menu");

            intent.putExtra("menu_name", getResources().getString(StringIds.btn_logout));

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (id == MenuIds.action_recharge_status) {
            // Recharge status runs through a new BasePage, with this activity as its context.
            new BasePage().fetchServerData(this);
        }
        // Returning true marks every item as handled, including ids that match neither branch.
        return true;
    }

}
