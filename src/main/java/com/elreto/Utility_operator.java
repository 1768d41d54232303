/*
 * Shows the offline-services menu as a two-column grid of labels from the Utilitymenu string
 * array, one cell per entry, built by AdapterUtilityMenu with the gridview_operator_row layout.
 * The back image goes to ClickDispatcher with code 12, and the title is set to the offline
 * services string.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.adapter.AdapterUtilityMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utility_operator extends BaseActivity {
    public RecyclerView recyclerView;
    public AdapterUtilityMenu utilityAdapter;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.operator_list);
        LocationPermissionActivity.registerBackPressHandler(this);
        ImageView mBack = (ImageView) findViewById(com.norvalia.R.id.back);

        mBack.setOnClickListener(new ClickDispatcher(this, 12));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Two cells per row, so five entries fill three rows, the last row holding one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayout rl = (LinearLayout) findViewById(R.id.cust);

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.offlineservices));

        String[] operator = getResources().getStringArray(com.example.commonutils.R.array.Utilitymenu);
        final String[] operatorID = getResources().getStringArray(com.example.commonutils.R.array.UtilitymenuID);


        // The array is copied into a new ArrayList, so the adapter gets a list that can grow and
        // is separate from the resource array, unlike the fixed-size view Arrays.asList returns.
        ArrayList<String> wordList = new ArrayList<String>(Arrays.asList(operator));

        utilityAdapter = new AdapterUtilityMenu(this, R.layout.gridview_operator_row,
                wordList);
        utilityAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(utilityAdapter);



    }
}
