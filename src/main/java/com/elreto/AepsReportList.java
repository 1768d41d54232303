/*
 * Shows AEPS report results in a vertical RecyclerView. Because the class extends AepsReport,
 * super.onCreate first builds the whole filter form on the aeps_report layout. This class then
 * swaps in the aeps_reportlist layout and reads its own views from it. The rows come from the
 * inherited static reportList, which is passed with the intent's service type to MultiModeAdapter.
 * The options menu picks menu_rt or the sign-out menu from AppState counters and handles sign-out
 * and status refresh.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;

public class AepsReportList extends AepsReport{

    public RecyclerView reportRecycler;
    public String reportServiceType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This replaces the content set by AepsReport.onCreate, while the parent's static date
        // views still point at views from that earlier layout.
        setContentView(R.layout.aeps_reportlist);
        LocationPermissionActivity.registerBackPressHandler(AepsReportList.this);

        // Install the crash report handler once
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        Intent intent = getIntent();
        // Read again into this class's own field; the parent has already stored the same extra in
        // serviceType.
        reportServiceType = intent.getStringExtra("sertype");

        BasePage.setHomeTitle(intent.getStringExtra("pagenm"));

        ImageView bckBtn = (ImageView) findViewById(R.id.back);
        // Here the back arrow is handled by DispatchClickListener mode 3 instead of the parent's
        // AepsReportClickListener.
        bckBtn.setOnClickListener(new DispatchClickListener(AepsReportList.this, 3));


        reportRecycler = (RecyclerView) findViewById(R.id.aepsrecyclerview);
        // The adapter receives the inherited static reportList as it stands now, together with the
        // service type.
        com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter da = new com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter(reportList, AepsReportList.this, reportServiceType);
        RecyclerView.LayoutManager reportLayoutManager = new LinearLayoutManager(this);
        reportRecycler.setLayoutManager(reportLayoutManager);
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(reportRecycler);
        reportRecycler.setAdapter(da);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // menu_rt is chosen when AppState.retryCount is at least AppState.pageIndex; otherwise
        // only the sign-out menu is.
        if (AppState.retryCount >= AppState.pageIndex) {
            inflater.inflate(R.menu.menu_rt, menu);
        } else {
            inflater.inflate(R.menu.menu_signout, menu);

        }

        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Sign-out returns at once, and the status item and any other item reach the final return
        // true, so every selection counts as handled.
        if (id == R.id.action_signout) {
            BaseActivity.logout(AepsReportList.this);
            return true;
        } else if (id == R.id.action_recharge_status) {
            fetchServerData(AepsReportList.this);
        }

        return true;
    }

}
