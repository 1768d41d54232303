/*
 * Shows a report built from data already held in ListFetcher: the total amount in a text view and
 * the rows in a RecyclerView through TRLExpandListAdapter. The back image uses ClickDispatcher
 * mode 5.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.ListFetcher;
import com.norvalia.BasePage;
import com.norvalia.ViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.TRLExpandListAdapter;

public class TopupListReport extends BaseActivity
        {
    public TextView totalAmountView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceivelistreport);

        LocationPermissionActivity.registerBackPressHandler(this);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        //Show activity name
        BasePage.setHomeTitle(getResources().getString(StringIds.topuplist));

        ImageView img = (ImageView) findViewById(ViewIds.back);

        img.setOnClickListener(new ClickDispatcher(this, 5));

        RecyclerView expandListView = findViewById(R.id.exp_list);
        totalAmountView = findViewById(R.id.txt_outstanding);
        // Kept hidden while its text is built, then shown straight after.
        totalAmountView.setVisibility(View.GONE);
        // The total and the rows are read from ListFetcher as left by the earlier task run. This
        // screen does not fetch them.
        androidx.navigation.RequestHelper.appendAndShow(new StringBuilder("Total Amount: "), ListFetcher.totalAmount, totalAmountView);
        totalAmountView.setVisibility(View.VISIBLE);
        // The adapter is built from the static ListFetcher.topupList as it stands when this screen
        // opens.
        TRLExpandListAdapter expListAdapter = new TRLExpandListAdapter(this, ListFetcher.topupList);

        expandListView.setHasFixedSize(false);

        // The default LinearLayoutManager lays the rows out vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        expandListView.setLayoutManager(linearLayoutManager);
        expandListView.setAdapter(expListAdapter);
    }
}
