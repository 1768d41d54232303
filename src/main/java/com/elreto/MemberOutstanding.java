/*
 * Shows member outstanding amounts taken from static results of MemberStatementTask: the total
 * text goes in a label and outstandingList goes in a vertical RecyclerView, so both must be filled
 * before this activity opens. The options menu is chosen by comparing two AppState counters, and
 * onOptionsItemSelected routes the sign-out and recharge-status items to logout and
 * fetchServerData.
 */
package com.elreto;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppState;
import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.MenuIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterMOutstanding;

public class MemberOutstanding extends BaseActivity {
    public RecyclerView outstandingView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.memberoutstanding);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.moutstanding));
        ImageView back = findViewById(com.norvalia.ViewIds.back);
        back.setOnClickListener(new DispatchClickListener(this, 23));

        TextView outstandingAmt = findViewById(ViewIds.txt_ttloutstanding);
        // Reads the static total text left by the last outstanding fetch.
        outstandingAmt.setText(MemberStatementTask.outstandingResultText);

        this.outstandingView = (RecyclerView) findViewById(ViewIds.listMoutstanding);
        // If building or attaching the adapter throws, the error is printed and logged to
        // Crashlytics, and the list keeps the visibility set in the layout.
        try {
            AdapterMOutstanding cd = new AdapterMOutstanding(MemberOutstanding.this, MemberStatementTask.outstandingList, LayoutIds.moutstanding_custom_layout);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MemberOutstanding.this);
            this.outstandingView.setLayoutManager(mLayoutManager);
            this.outstandingView.setItemAnimator(new DefaultItemAnimator());
            this.outstandingView.setAdapter(cd);
            this.outstandingView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Which menu is inflated depends only on comparing AppState.retryCount with
        // AppState.pageIndex; equal values pick menu_rt.
        if (AppState.retryCount >= AppState.pageIndex) {
            inflater.inflate(MenuIds.menu_rt, menu);
        } else {
            inflater.inflate(MenuIds.menu_signout, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == com.example.commonutils.ViewIds.action_signout) {
            BaseActivity.logout(this);
        } else if (id == com.example.commonutils.ViewIds.action_recharge_status) {
            fetchServerData(MemberOutstanding.this);
        }
        // Returns true for every item, including those neither branch handles, so the selection is
        // always reported as consumed.
        return true;
    }
}
