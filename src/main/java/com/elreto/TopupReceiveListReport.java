/*
 * Shows the top-up receive report from data already held in TopupReceiveTask: unusedTextL as the
 * total amount, and topupList as rows in a RecyclerView through TopupRecyclerViewAdapter. The
 * screen fetches nothing itself, and the back image uses ClickDispatcher mode 6.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.TopupReceiveTask;
import com.norvalia.BasePage;
import com.norvalia.ViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.TopupRecyclerViewAdapter;

public class TopupReceiveListReport extends BaseActivity {
    public TextView totalAmountView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topupreceuvelistrptdetail);

        LocationPermissionActivity.registerBackPressHandler(this);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        //Show activity name
        BasePage.setHomeTitle(getResources().getString(StringIds.topuprcv));

        ImageView img = (ImageView) findViewById(ViewIds.back);

        img.setOnClickListener(new ClickDispatcher(this, 6));

        totalAmountView = findViewById(R.id.total_Amount);
        // Hidden while its text is built, then shown straight after.
        totalAmountView.setVisibility(View.GONE);
        RecyclerView expandableListView = findViewById(R.id.exp_list);
        androidx.navigation.RequestHelper.appendAndShow(new StringBuilder("Total Amount: "), TopupReceiveTask.unusedTextL, totalAmountView);
        totalAmountView.setVisibility(View.VISIBLE);
        TopupRecyclerViewAdapter expListAdapter = new TopupRecyclerViewAdapter(this, TopupReceiveTask.topupList);

        // setHasFixedSize(false) lets the view resize as the adapter's content changes.
        expandableListView.setHasFixedSize(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The default LinearLayoutManager stacks the rows vertically.
        expandableListView.setLayoutManager(linearLayoutManager);

        expandableListView.setAdapter(expListAdapter);

    }
}
