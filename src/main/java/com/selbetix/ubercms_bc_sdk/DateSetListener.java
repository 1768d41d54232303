/*
 * Fills in a history screen's from or to date when the user picks one in a DatePickerDialog. The
 * constructor fixes which screen and which end of the range the listener serves. onDateSet formats
 * the picked date as day-month-year and writes it both to the screen's visible field and to its
 * stored date string.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fingpay.microatmsdk.MATMHistoryScreen;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Selects the target screen type: 0 means the activity is a HistoryNewScreen, and any other
     * value means a MATMHistoryScreen. The cast in onDateSet throws ClassCastException if the
     * activity is of the other type.
     */
    public final int mode;
    public final Activity activity;
    public final boolean isStartDate;

    public DateSetListener(Activity activity, boolean isStartDate, int mode) {
        this.activity = activity;
        this.isStartDate = isStartDate;
        this.mode = mode;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.mode) {
            case 0:
                // The picker's month is zero-based, hence the +1: day 5 with month index 2 gives
                // "5-3-" followed by the year, with no zero padding.
                String str2 = dayOfMonth + "-" + (month + 1) + "-" + year;
                HistoryNewScreen historyNewScreen;
                if (this.isStartDate) {
                    historyNewScreen = (HistoryNewScreen) this.activity;
                    historyNewScreen.fromView.setText(str2);
                    historyNewScreen.fromDate = str2;
                    return;
                } else {
                    historyNewScreen = (HistoryNewScreen) this.activity;
                    historyNewScreen.toView.setText(str2);
                    historyNewScreen.toDate = str2;
                    return;
                }
            default:
                String str = dayOfMonth + "-" + (month + 1) + "-" + year;
                MATMHistoryScreen mATMHistoryScreen2;
                if (this.isStartDate) {
                    mATMHistoryScreen2 = (MATMHistoryScreen) this.activity;
                    mATMHistoryScreen2.fromView.setText(str);
                    mATMHistoryScreen2.fromDate = str;
                    return;
                } else {
                    mATMHistoryScreen2 = (MATMHistoryScreen) this.activity;
                    mATMHistoryScreen2.toView.setText(str);
                    mATMHistoryScreen2.toDate = str;
                    return;
                }
        }
    }
}
