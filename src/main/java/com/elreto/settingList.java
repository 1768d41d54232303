/*
 * Shows the settings screen as a list of two entries with icons, change password and then change
 * SMS PIN. onCreate installs ExceptionHandler as the default uncaught handler unless one is
 * already set, and wires the back button to ClickDispatcher code 17. It also copies the AppPrefs
 * member type and RtLevel into AppState.retryCount and pageIndex as ints.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.LibLayoutIds;
import com.norvalia.ViewIds;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Beans.listview_data;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.ListviewAdapter;

public class settingList extends BaseActivity {
    public ListView lv;
    public String ChangeSmsPin;
    public String ChangePassword;
    /**
     * Array order sets the list positions: 0 is change password and 1 is change SMS PIN, as the
     * list's item click listener sees them.
     */
    public listview_data[] data_names;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(LibLayoutIds.reportlist);
        LocationPermissionActivity.registerBackPressHandler(this);

        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();

// If not already using, set up the new handler
        if (!(currentHandler instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new ExceptionHandler(settingList.this)
            );
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.setting));
        ImageView imgBack = (ImageView) findViewById(ViewIds.back);
        imgBack.setOnClickListener(new ClickDispatcher(this, 17));
        try {
            // Both preferences must be non-empty before either is parsed. A non-numeric value
            // throws NumberFormatException, which is logged to Crashlytics. Any AppState field not
            // yet reached keeps its old value, so a bad RtLevel still leaves retryCount updated.
            if (!AppPrefs.getMemberType().equalsIgnoreCase("") && !AppPrefs.getRtLevel().equalsIgnoreCase("")) {
                AppState.retryCount = Integer.parseInt(AppPrefs.getMemberType());
                AppState.pageIndex = Integer.parseInt(AppPrefs.getRtLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        ChangeSmsPin = getResources().getString(StringIds.txt_changesmspin);
        ChangePassword = getResources().getString(StringIds.txt_changepwd);
        getResources().getString(StringIds.changemobileno);
        getResources().getString(StringIds.mydetails);


        lv = (ListView) findViewById(ViewIds.list_report);


        // Set Data
        data_names = new listview_data[] {

                new listview_data(DrawableIds.changes_pass, ChangePassword),
                new listview_data(DrawableIds.sms_pass, ChangeSmsPin), };

        ListviewAdapter adapter = new ListviewAdapter(this, LayoutIds.listview_item_row, data_names);

        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new ItemClickHandler(this, 11));

    }

}
