/*
 * Shows the report results in a list. It first runs the parent search screen's setup, then
 * replaces the content view with its own layout, backed by the shared static reportList.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.adapter.AdapterCCReport;

public class CreditCardReortInput extends CreditCardReort {
    public RecyclerView listccreport;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The parent's full onCreate runs first, including its layout, listeners and today's
        // dates.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credit_card_reort_input);
        LocationPermissionActivity.registerBackPressHandler(this);
        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.pout_report));
        ImageView img_back = (ImageView) findViewById(com.norvalia.R.id.back);

        img_back.setOnClickListener(new DispatchClickListener(this, 13));

        listccreport = (RecyclerView) findViewById(R.id.listccReport);
        // The adapter gets the shared static list itself, so it shows whatever other code has
        // stored in reportList.
        AdapterCCReport ccadapter = new AdapterCCReport(this, reportList, R.layout.creditcard_input);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

        listccreport.setLayoutManager(mLayoutManager);
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.setDefaultAnimator(listccreport);
        listccreport.setAdapter(ccadapter);

    }
}
