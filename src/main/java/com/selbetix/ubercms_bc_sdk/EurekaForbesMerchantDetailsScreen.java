/*
 * Lists the entries held in SessionData.merchants in a RecyclerView and sets up the shared paging
 * and selection state for them. onCreate resets the select-all flag and page offset, adds one
 * unticked flag per merchant, and sets each merchant's paid amount from its collection amount. It
 * then binds a BankListAdapter over SessionData.merchantAdapterData, handing it the total label.
 * PageClickListener instances handle paging: code 1 on the next-ten and previous buttons, code 0
 * on the next button. showPage swaps in a new page of adapter data together with a matching list
 * of unticked flags.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elreto.BankListAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.MessageDialog;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;

public class EurekaForbesMerchantDetailsScreen extends Activity {
    public final Gson gson = new Gson();
    public Button nextButton;
    public Button nextTenButton;
    public Button prevButton;
    public TextView versionText;
    public TextView allAmountText;
    public TextView employeeIdText;
    public RecyclerView detailsList;

    public BankListAdapter detailsAdapter;
    public MessageDialog dialog;
    public BankListAdapter secondAdapter;

    public EurekaForbesMerchantDetailsScreen activity;

    /**
     * One listener, built with code 1, serves both the next-ten button and the previous button.
     */
    public final PageClickListener pagingListener = new PageClickListener(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.eureka_forbes_merchant_detailss_screen);
        activity = this;
        new ArrayList();
        nextButton = (Button) findViewById(IdRes.btn_next);
        versionText = (TextView) findViewById(IdRes.tv_version);
        allAmountText = (TextView) findViewById(IdRes.all_amount_tv);
        nextTenButton = (Button) findViewById(IdRes.next_ten);
        nextTenButton.setVisibility(View.VISIBLE);
        nextTenButton.setOnClickListener(this.pagingListener);
        employeeIdText = (TextView) findViewById(IdRes.empCode);
        prevButton = (Button) findViewById(IdRes.prev_ten);
        prevButton.setOnClickListener(this.pagingListener);
        // The shared paging state restarts on every creation: nothing selected and the offset back
        // to 0.
        SessionData.selectAll = Boolean.FALSE;
        SessionData.pageOffset = 0;
        // On the first page the previous button is hidden and its listener removed, so the
        // listener set just above does not stay active.
        prevButton.setVisibility(View.GONE);
        prevButton.setOnClickListener(null);
        Intent intent = getIntent();
        if (intent != null) {
            String employeeId = intent.getStringExtra("EMPLOYEED_ID");
            // Without an EMPLOYEED_ID extra the label keeps its layout text.
            if (employeeId != null) {
                employeeIdText.setText(employeeId);
            }
        }
        CheckBox checkBox = (CheckBox) findViewById(IdRes.check_box);
        detailsList = (RecyclerView) findViewById(IdRes.details);
        // Holds one FALSE per entry in SessionData.merchants, so a merchant index also indexes its
        // flag; e.g. 3 merchants give [false, false, false].
        SessionData.checkedStates = new ArrayList();
        for (int i = 0; i < SessionData.merchants.size(); i++) {
            SessionData.checkedStates.add(Boolean.FALSE);
        }
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }
        TextView screenTitle = (TextView) findViewById(IdRes.tv_screen_name);
        screenTitle.setText(StringIds.Eureka_Forbes);
        DemandFetchResponseData sampleMerchant = new DemandFetchResponseData();
        sampleMerchant.paidAmount = 123.3;
        new ArrayList().add(sampleMerchant);
        if (CmsUtils.hasItems(SessionData.merchants)) {
            SessionData.merchants.size();
            for (int i = 0; i < SessionData.merchants.size(); i++) {
                // Both reads fetch the same list element, so the write below changes the shared
                // session object; e.g. a collectionAmount of "250.50" sets paidAmount to 250.5,
                // while a null or non-numeric value throws from parseDouble and ends onCreate.
                DemandFetchResponseData merchantData = (DemandFetchResponseData) SessionData.merchants.get(i);
                DemandFetchResponseData sessionMerchant = (DemandFetchResponseData) SessionData.merchants.get(i);
                sessionMerchant.getClass();
                // Every merchant's paidAmount is set to its order's amount due (collectionAmount):
                // an order ticked is paid in full.
                merchantData.paidAmount = Double.parseDouble(sessionMerchant.collectionAmount);
            }
            // The list is bound only when merchants has items; the adapter shows
            // merchantAdapterData, not merchants, and receives allAmountText.
            detailsAdapter = new BankListAdapter(this, SessionData.merchantAdapterData, allAmountText);
            detailsList.setLayoutManager(new LinearLayoutManager(this));
            detailsList.setAdapter(detailsAdapter);
        }
        // The total label starts at "0" whatever happened above.
        allAmountText.setText("0");
        Intent screenIntent = getIntent();
        if (screenIntent != null) {
            screenIntent.getStringExtra("IMEI");
            screenIntent.getStringExtra("SUPER_MERCHANTID");
            MediaPlayer mediaDiagnostics = CmsUtils.mediaPlayer;
            screenIntent.getDoubleExtra("LATITUDE", 0.0);
            screenIntent.getDoubleExtra("LONGITUDE", 0.0);
            screenIntent.getStringExtra("EMPLOYEED_ID");
            screenIntent.getStringExtra("MOBILE_NUMBER");
        }
        // The plain next button gets its own listener, built with code 0.
        nextButton.setOnClickListener(new PageClickListener(this, 0));
    }

    /** The orders of the page shown are the ones ticked (none yet) and handed on. */
    public static void showPage(java.util.List page) {
        // Copies the page, so later changes to the caller's list do not reach the adapter data;
        // the flags are resized to this page, e.g. a page of 10 entries gives 10 FALSE flags.
        SessionData.merchantAdapterData = new ArrayList(page);
        SessionData.checkedStates = new ArrayList(java.util.Collections.nCopies(page.size(), Boolean.FALSE));
    }
}
