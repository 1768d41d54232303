/*
 * Shows the list of corporates with a search field. The list is loaded through a TransactionTask
 * started when the screen is created and again each time it resumes. Search typing and list taps
 * are handled by a text watcher and an item-click guard held in fields. The static
 * updateCorporateList replaces the screen's list contents and builds a new adapter over them.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvalia.MultiTextWatcher;
import com.fingpay.microatmsdk.ListItemAdapter;
import com.fingpay.microatmsdk.TransactionTask;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.data.CorporateModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings({"unused", "UnusedParameters"})
public class CmsScreen extends Activity {

    public CmsScreen selfScreen;
    public TextView tradeBalanceText, versionText;
    // Raw list reused by updateCorporateList, which clears and refills it and then hands it to
    // each new adapter.
    public ArrayList corporates = new ArrayList<>();
    public ListItemAdapter adapter;
    public ListView corporatesList;
    public EditText searchInput;
    public String imei;
    public FingpayDialog alertDialog;
    final Gson gson = new Gson();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_screen);

        selfScreen = CmsScreen.this;

        new com.google.firebase.messaging.LocalStore(this);

        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        tradeBalanceText = (TextView) findViewById(R.id.tv_trade_bal);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.addTextChangedListener(searchWatcher);
        corporatesList = (ListView) findViewById(R.id.lv_corporates);

        corporatesList.setOnItemClickListener(itemClickListener);
        Intent intent = getIntent();
        if (intent != null) {
            String merchantId = intent.getStringExtra("MERCHANT_ID");
            imei = intent.getStringExtra("IMEI");
            double latitude = intent.getDoubleExtra("LATITUDE", 0);
            double longitude = intent.getDoubleExtra("LONGITUDE", 0);
            String superMerchantId = intent.getStringExtra("SUPER_MERCHANTID");
            String amount = intent.getStringExtra("AMOUNT");

        }
        // Loading starts with code 14 as soon as the views exist.
        new TransactionTask(this, 14).execute();
    }

    @Override
    public final void onPostResume() {
        if (null != tradeBalanceText) {
            new TransactionTask(this, 14).execute();
        }
        super.onPostResume();
    }

    // Built with code 27 at construction, so it exists before onCreate attaches it to the search
    // field.
    public final MultiTextWatcher searchWatcher = new MultiTextWatcher(this, 27);

    public static final int DEFAULT_CODE = 0b0;

    // The screen's own list is emptied and filled with the given corporates; the adapter is built
    // over it.
    public static void updateCorporateList(CmsScreen selfScreen, ArrayList corporates) {
        // corporates must not be null, since size() is called on it first.
        int total = corporates.size();
        Iterator iterator = corporates.iterator();
        // Each entry is cast first, so an entry that is not a CorporateModel throws
        // ClassCastException before the screen's list is changed.
        while (iterator.hasNext()) {
            // every entry is a corporate of the corporates list
            CorporateModel corporate = (CorporateModel) iterator.next();
        }
        // The argument must be a different list from selfScreen.corporates. Clearing here would
        // empty it before it is copied, leaving the screen with no rows.
        if (null != selfScreen.corporates) {
            selfScreen.corporates.clear();
        } else {
            selfScreen.corporates = new ArrayList<>();
        }
        // The old adapter is told about the now empty list before it is replaced.
        if (null != selfScreen.adapter) {
            selfScreen.adapter.notifyDataSetChanged();
        }
        if (CmsUtils.hasItems(corporates)) {
            Iterator i = corporates.iterator();
            while (i.hasNext()) {
                selfScreen.corporates.add((CorporateModel) i.next());
            }
        }
        // Each call builds a fresh adapter over the same screen list, passing DEFAULT_CODE and 2.
        // Rows inflate corp_child through the system layout inflater.
        selfScreen.adapter = new ListItemAdapter(selfScreen.selfScreen, DEFAULT_CODE, selfScreen.corporates, 2);
        selfScreen.adapter.layoutResId = R.layout.corp_child;
        selfScreen.adapter.inflater = (LayoutInflater) selfScreen.selfScreen.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selfScreen.corporatesList.setAdapter(selfScreen.adapter);
        if (null != selfScreen.adapter) {
            selfScreen.adapter.notifyDataSetChanged();
        }
    }

    public final ItemClickGuard itemClickListener = new ItemClickGuard(0);
}
