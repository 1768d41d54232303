/*
 * Notification screen built on the shared report-list layout. It installs the crash handler once,
 * sets the title, and wires the back arrow to DispatchClickListener mode 27. When online it starts
 * a LocalStore task created with (7, false), giving it this activity and ApiResponseHandler mode
 * 10. The list view is not filled in this method, and offline nothing is requested.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.elreto.CrashingReport.ExceptionHandler;

public class NotificationList extends BaseActivity {
    public ListView notificationListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvalia.R.layout.reportlist);
        LocationPermissionActivity.checkLocationPermission(this);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.notification_txt));
        ((ImageView) findViewById(com.norvalia.R.id.back)).setOnClickListener(new DispatchClickListener(this, 27));

        this.notificationListView = (ListView) findViewById(com.norvalia.R.id.list_report);

        try {
            if (BasePage.isNetworkConnected(this)) {
                ApiResponseHandler responseHandler = new ApiResponseHandler(this, 10);
                // Both fields are assigned before t() is invoked.
                com.google.firebase.messaging.LocalStore notificationTask = new com.google.firebase.messaging.LocalStore(7, false);
                notificationTask.b_3 = this;
                notificationTask.d = responseHandler;
                notificationTask.t();
                return;
            }
        } catch (Exception e) {
            // Failures are printed and reported to Crashlytics, and the screen stays open with an
            // empty list.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
