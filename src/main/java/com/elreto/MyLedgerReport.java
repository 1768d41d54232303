/*
 * Shows the entries of MyLedger.ledgerList in reverse order in a vertical RecyclerView, using
 * AdapterLedger with false as its third argument.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterLedger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyLedgerReport extends BaseActivity {
    public RecyclerView ledgerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.myledger_report);

        // The handler is installed only when no ExceptionHandler is already the default.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.StringIds.lbl_myledger));
        ((ImageView) findViewById(com.norvalia.ViewIds.back)).setOnClickListener(v -> onBackPressed());

        ledgerView = (RecyclerView) findViewById(ViewIds.listTrnReport);

        // Pass a reversed copy of the data list to the adapter
        AdapterLedger adapter = new AdapterLedger(reversedCopy(MyLedger.ledgerList), this, false);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        ledgerView.setLayoutManager(recyclerViewLayoutManager);
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(ledgerView);
        ledgerView.setAdapter(adapter);
    }

    /**
     * Reverses a copy so MyLedger.ledgerList keeps its own order; for example, [a, b, c] is shown
     * as c, b, a. A null list throws NullPointerException in the ArrayList constructor, so
     * ledgerList must be filled before this screen opens.
     */
    private static <T> ArrayList<T> reversedCopy(List<T> list) {
        ArrayList<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }
}
