/*
 * Shows the top-up request list in a RecyclerView whose adapter wraps TopupRequests.topupList, a
 * list held elsewhere and passed in as is. The adapter is also kept in the static expListAdapter,
 * so other code can reach the live screen's adapter.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.TopupRequests;
import com.norvalia.BasePage;
import com.norvalia.ViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.adapter.TRLExpandListAdapter;

public class TopupRequestList extends BaseActivity {

    /**
     * Static, so it refers to the adapter of the most recently created list screen while that
     * screen exists.
     */
    public static TRLExpandListAdapter expListAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.topuprequestlist);
        LocationPermissionActivity.registerBackPressHandler(this);
        String title = getResources().getString(StringIds.topuprequestlist);
        BasePage.setHomeTitle(title);

        ImageView btnBack = (ImageView) findViewById(ViewIds.back);

        // The back button goes to ClickDispatcher with code 8.
        btnBack.setOnClickListener(new ClickDispatcher(TopupRequestList.this, 8));

        RecyclerView recList = (RecyclerView) findViewById(AppIds.exp_list);
        expListAdapter = new TRLExpandListAdapter(TopupRequestList.this, TopupRequests.topupList);
        recList.setHasFixedSize(false);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        recList.setLayoutManager(linearManager);
        recList.setAdapter(expListAdapter);

    }

    @Override
    public void onDestroy() {
        RecyclerView recList = (RecyclerView) findViewById(AppIds.exp_list);
        // The identity check means that when an older list screen is destroyed after a newer one
        // was created, the newer screen's adapter stays in the shared static field.
        if (recList != null && recList.getAdapter() == expListAdapter) {
            expListAdapter = null;
        }
        super.onDestroy();
    }

}
