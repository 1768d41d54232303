/*
 * Shows complaint statuses in a list backed by the static ServiceTaskHandler.complaintList. The
 * options menu is chosen by comparing the member type and RT level stored in AppPrefs. Its items
 * either sign out or fetch recharge status through inherited BaseActivity methods.
 */
package com.elreto;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.ModuleViewIds;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.CommonViewIds;
import com.example.commonutils.MenuIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.AdapterComplaintStatus;

public class ComplaintStatusReport extends BaseActivity {
    public ListView complaintListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.complaint_statusreport);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.txt_complaint_status));
        ImageView back = (ImageView) findViewById(ModuleViewIds.back);
        back.setOnClickListener(new DispatchClickListener(this, 11));
        complaintListView = (ListView) findViewById(ViewIds.listComplaintStatus);
        // The adapter is built over the static list shared with ServiceTaskHandler, as that list
        // stands when the screen is created.
        AdapterComplaintStatus adapterComplaintStatus = new AdapterComplaintStatus(this, LayoutIds.complaint_status_custom_row, ServiceTaskHandler.complaintList);
        complaintListView.setAdapter(adapterComplaintStatus);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // A non-empty member type or RT level must be numeric. Integer.parseInt throws
        // NumberFormatException otherwise. An empty one leaves its AppState value as it was.
        if (!AppPrefs.getMemberType().isEmpty()) {
            AppState.retryCount = Integer.parseInt(AppPrefs.getMemberType());
        }
        if (!AppPrefs.getRtLevel().isEmpty()) {
            AppState.pageIndex = Integer.parseInt(AppPrefs.getRtLevel());
        }

        MenuInflater inflater = getMenuInflater();
        // The parsed values stay in static AppState fields between calls. A member type of 3 with
        // RT level 2 gives 3 >= 2 and menu_rt, and equal values also choose menu_rt. A member type
        // of 1 with RT level 2 gives the sign-out menu.
        if (AppState.retryCount >= AppState.pageIndex) {
            inflater.inflate(MenuIds.menu_rt, menu);
        } else {
            inflater.inflate(MenuIds.menu_signout, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item returns true. Ids other than sign-out and recharge status do nothing.
        if (id == CommonViewIds.action_signout) {
            logout(this);
        } else if (id == CommonViewIds.action_recharge_status) {
            fetchServerData(this);
        }
        return true;
    }
}
