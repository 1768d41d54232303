/*
 * Shows a member ledger that was fetched earlier: it builds an AdapterLedger over the static
 * MemberStatementTask.ledgerList in a vertical list, so that list must be filled before this
 * activity starts. The back button goes to DispatchClickListener with code 21.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterLedger;

public class MemberLedgerReport extends BaseActivity {

    public RecyclerView ledgerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.memberledger_report);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.lbl_memberledger));
        ImageView back = findViewById(com.norvalia.ViewIds.back);
        back.setOnClickListener(new DispatchClickListener(this, 21));
        this.ledgerView = (RecyclerView) findViewById(ViewIds.listTrnReport);
        // The adapter reads the shared static list, so the rows come from whichever ledger fetch
        // last filled it.
        AdapterLedger ld = new AdapterLedger(MemberStatementTask.ledgerList, MemberLedgerReport.this, false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        this.ledgerView.setLayoutManager(mLayoutManager);
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(this.ledgerView);
        this.ledgerView.setAdapter(ld);


    }
}
