/*
 * Lists report rows in a vertical RecyclerView. It reads the static DMRCMNMTReport.reportRows list
 * and gives it, along with this activity, to an ImageCardRecyclerAdapter created with 1. The back
 * arrow is handled by ClickDispatcher with code 20, and the header shows AppState.defaultString.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AdapterLib.ImageCardRecyclerAdapter;
import com.norvalia.AppState;
import com.norvalia.ViewIds;
import com.elreto.ClickDispatcher;

import java.util.ArrayList;

public class DMRCMNReportList extends DMRCMNBasePage {
    public RecyclerView reportList;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DmrLayoutIds.activity_dmrcmnreport_list);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        LinearLayout defaultLayout = findViewById(ViewIds.ll_default_tool);
        TextView headingText = findViewById(ViewIds.hometitle);
        ImageView backButton = findViewById(ViewIds.back);
        headingText.setText(AppState.defaultString+"");
        defaultLayout.setVisibility(View.GONE);

        backButton.setOnClickListener(new ClickDispatcher(this, 20));

        reportList = findViewById(DmrViewIds.rv_reports);

        ArrayList rows = DMRCMNMTReport.reportRows;
        ImageCardRecyclerAdapter adapter =
                new ImageCardRecyclerAdapter(1);
        new ArrayList<>();
        adapter.items = this;
        // The shared static list object itself is assigned to the adapter, not a copy of it.
        adapter.host= rows;

        // Passing false tells RecyclerView that its own size may change when the adapter contents
        // change.
        reportList.setHasFixedSize(false);
        reportList.setLayoutManager(new LinearLayoutManager(this));
        reportList.setAdapter(adapter);

    }
}
