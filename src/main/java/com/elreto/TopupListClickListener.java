/*
 * Handles the buttons of the top-up list screen by action: 0 goes back, and 1 and 2 each open a
 * date picker. Any other action builds the date range from TopupList's static day, month and year
 * fields, then loads the list if the range passes validateDateRange and the device is online.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AsyncLib.ListFetcher;
import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

public final class TopupListClickListener implements View.OnClickListener {
    public final int action;
    public final TopupList list;

    public TopupListClickListener(TopupList list, int action) {
        this.action = action;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    list.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            case 1:
                int i2 = 28;
                // The two pickers differ only in the callback object passed in, built here with 28
                // and below with 29.
                com.google.mlkit.common.sdkinternal.b click = new com.google.mlkit.common.sdkinternal.b(i2);
                com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.showDatePicker(list, click);
                return;
            case 2:
                int i = 29;
                com.google.firebase.heartbeatinfo.e click2 = new com.google.firebase.heartbeatinfo.e(i);
                com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.showDatePicker(list, click2);
                return;
            default: {
                TopupList activity = list;
                int fDay = TopupList.fromDay;
                int fMonth = TopupList.fromMonth;
                int fYear = TopupList.fromYear;
                // Dates are joined as day/month/year with no zero padding, so day 5 gives "5", not
                // "05".
                String fromDate = fDay + "/" + fMonth + "/" + fYear;

                activity.startDate = fromDate;
                int tDay = TopupList.toDay;

                int tMonth = TopupList.toMonth;
                int tYear = TopupList.toYear;
                String toDate = tDay + "/" + tMonth + "/" + tYear;


                activity.endDate = toDate;
                // validateDateRange takes month, year, day for each end, in that order. When it
                // returns false, nothing more happens here.
                if (BasePage.validateDateRange(activity, TopupList.fromMonth, TopupList.fromYear, TopupList.fromDay, TopupList.toMonth, TopupList.toYear, TopupList.toDay)) {
                    try {
                        if (BasePage.isNetworkConnected(activity)) {
                            TopupList list = activity;
                            // The fetch uses the screen's searchText and the two dates just
                            // stored, with a ResponseDispatcher built on this listener with code
                            // 14.
                            ListFetcher alib = new ListFetcher(list, new ResponseDispatcher(this, 14), list.searchText, list.startDate, list.endDate);
                            alib.loadList();

                        } else {
                            String checkinternet = activity.getResources().getString(StringIds.checkinternet);
                            BasePage.showErrorDialog(DrawableIds.error, activity, checkinternet);
                        }
                    } catch (Exception e) {
                        // On a failed fetch, the exception is printed and an ExceptionHandler for
                        // this activity becomes the default uncaught handler.
                        e.printStackTrace();

                        Thread.setDefaultUncaughtExceptionHandler(
                                new ExceptionHandler(activity));
                    }
                }
                return;
            }
        }
    }
}
