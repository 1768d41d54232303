package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterLedger;

import java.util.Collections;

/**
 * Lists the ledger rows held in MyLedger.ledgerList.
 */
public class MyLedgerReport extends BaseActivity {
    public RecyclerView ledgerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.myledger_report);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.StringIds.lbl_myledger));
        ((ImageView) findViewById(com.norvalia.ViewIds.back)).setOnClickListener(v -> onBackPressed());

        ledgerView = (RecyclerView) findViewById(ViewIds.listTrnReport);

        // Reverse the data list once before passing to adapter
        Collections.reverse(MyLedger.ledgerList);

        AdapterLedger adapter = new AdapterLedger(MyLedger.ledgerList, this, false);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        ledgerView.setLayoutManager(recyclerViewLayoutManager);
        com.google.android.gms.internal.mlkit_vision_text_common.a.m(ledgerView);
        ledgerView.setAdapter(adapter);
    }
}
