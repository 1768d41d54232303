/*
 * Shows news lines in a list on the shared report-list layout. It installs the crash handler once
 * and sets the title. It then binds a NewsTickerAdapter with the newsticker_list_item row layout
 * over the static newsLines list, read once when the screen is created.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.NewsTickerAdapter;

public class NewsTickerActivity extends BaseActivity {

    public ListView newsListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvalia.R.layout.reportlist);
        LocationPermissionActivity.checkLocationPermission(this);

        // Keeps any ExceptionHandler already installed, so repeated screens don't replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.news));

        this.newsListView = (ListView) findViewById(com.norvalia.R.id.list_report);
        NewsTickerAdapter newsTickerAdapter = new NewsTickerAdapter(this, R.layout.newsticker_list_item,
                com.airbnb.lottie.manager.a.newsLines);
        this.newsListView.setAdapter(newsTickerAdapter);
    }
}
