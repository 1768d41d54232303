/*
 * Handles taps on CourierReportActivity's date and search controls. Action 0 opens a date picker
 * seeded with the stored from date, action 1 opens one seeded with the to date, and any other
 * action asks the activity for the place-order report when ClickThrottle allows the click.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.view.View;


public final class DatePickerOpener implements View.OnClickListener {

    public final int action;
    public final CourierReportActivity activity;

    public DatePickerOpener(CourierReportActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The stored month counts from 1 while DatePickerDialog expects months counted
                // from 0, hence the -1: a stored month of 3 opens the dialog at index 2.
                DatePickerDialog dialog = new DatePickerDialog(this.activity,
                        new com.example.commonutils.DatePickerListener(this, 2),
                        CourierReportActivity.currentYear,
                        CourierReportActivity.currentMonth - 1,
                        CourierReportActivity.currentDay);
                dialog.show();
                break;
            case 1:
                dialog = new DatePickerDialog(this.activity,
                        new com.example.commonutils.DatePickerListener(this, 3),
                        CourierReportActivity.selectedYear,
                        CourierReportActivity.selectedMonth - 1,
                        CourierReportActivity.selectedDay);
                dialog.show();
                break;
            default:
                // When allowClick returns false, the tap does nothing.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    // The value read here is not used.
                    int year = CourierReportActivity.currentYear;
                    this.activity.fetchPlaceOrderReport();
                    break;
                }
                break;
        }
    }
}
