/*
 * Lists the groups of one branch. onCreate reads the branch id from the intent, asks the local
 * store helper for that branch's groups, and keeps them in SessionData.customerGroups. It then
 * passes them to showGroups, which copies them into groups and binds a new ListItemAdapter to the
 * list view. A search watcher is attached to the search field and an item click handler to the
 * list. If the query returns nothing, a toast appears and the screen closes.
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

import com.norvalia.MultiTextWatcher;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.fingpay.microatmsdk.ListItemAdapter;
import com.solritra.nppmoneytransfer.MixedCallbackHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class CmsSamastaGroupScren extends Activity {

    public static final int DEFAULT_FLAG = 0;
    public CmsSamastaGroupScren activity;
    public ListView groupListView;
    public TextView versionView;
    public com.google.firebase.messaging.LocalStore dbHelper;
    public String branchId = "";
    public Double latitude;
    public Double longitude;
    public ArrayList groups = new ArrayList();
    public ListItemAdapter groupAdapter;
    public final ItemClickHandler itemClickListener = new ItemClickHandler(this, 12);
    public final MultiTextWatcher searchWatcher = new MultiTextWatcher(this, 25);

    /**
     * Replaces the contents of groups with the given DemandData items and shows them through a new
     * adapter that uses the group_child layout. The argument must not be null, because it is
     * iterated directly. The old adapter is notified after clearing, so it does not keep drawing
     * rows that were removed.
     */
    public final void showGroups(ArrayList arrayList) {
        ArrayList currentGroups = groups;
        if (currentGroups != null) {
            currentGroups.clear();
        } else {
            groups = new ArrayList();
        }
        ListItemAdapter oldAdapter = groupAdapter;
        if (oldAdapter != null) {
            oldAdapter.notifyDataSetChanged();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            groups.add((DemandData) it.next());
        }
        Context context = activity;
        ListItemAdapter newAdapter = new ListItemAdapter(context, 0, groups, 1);
        newAdapter.layoutResId = LayoutIds.group_child;
        newAdapter.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        groupAdapter = newAdapter;
        groupListView.setAdapter(newAdapter);
        ListItemAdapter currentAdapter = groupAdapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.cms_samasta_group_screen);
        activity = this;
        dbHelper = new com.google.firebase.messaging.LocalStore(this);
        Intent intent = getIntent();
        if (intent != null) {
            branchId = intent.getStringExtra("BRANCH_ID");
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
        }
        TextView textView = findViewById(IdRes.tv_screen_name);
        textView.setText(getString(StringIds.groups));
        versionView = findViewById(IdRes.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionView.setText("Version" + " : " + "8.2");
        }
        ((EditText) findViewById(IdRes.et_search)).addTextChangedListener(searchWatcher);
        ListView findViewById = findViewById(IdRes.lv_group);
        groupListView = findViewById;
        findViewById.setOnItemClickListener(itemClickListener);
        // Reset before the query, so a list from an earlier visit does not remain when this branch
        // has no groups.
        SessionData.customerGroups = new ArrayList();
        // With a blank branch id nothing is queried, and the screen stays open with an empty list.
        if (CmsUtils.isNotBlank(branchId)) {
            ArrayList queryGroups = ((MixedCallbackHandler) dbHelper.e_2).queryGroups(branchId, String.valueOf(326), "");
            if (CmsUtils.hasItems(queryGroups)) {
                SessionData.customerGroups = queryGroups;
                showGroups(queryGroups);
                return;
            }
            CmsUtils.showToast(activity, "No data");
            finish();
        }
    }
}
