/*
 * Handles three kinds of tap on the report screen, chosen by the action code given at
 * construction. Code 0 goes back through the back-press dispatcher, but only when ClickThrottle
 * allows the click. Code 1 opens the from-date picker, and any other code opens the to-date
 * picker. Each picker is stored on the report screen before it is shown.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.view.View;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int action;
    public final Fino_MatmReport fragment;

    public DatePickerClickListener(Fino_MatmReport fragment, int sw) {
        action = sw;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // back button
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    fragment.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 1:
                DatePickerListener listener1 = new DatePickerListener(4);
                int currentYear = Fino_MatmReport.currentYear;
                // DatePickerDialog counts months from 0, so the stored month has 1 taken off: a
                // stored 3 becomes 2, which the dialog shows as March.
                int currentMonth = Fino_MatmReport.currentMonth - 1;
                int currentDay = Fino_MatmReport.currentDay;
                DatePickerDialog fromDialog = new DatePickerDialog(fragment, listener1, currentYear, currentMonth, currentDay);
                fragment.fromDatePicker = fromDialog;
                fragment.fromDatePicker.show();
                break;
            default:
                DatePickerListener listener2 = new DatePickerListener(5);
                // The to-date picker opens on the stored from date, not on today's date.
                int fromYear = Fino_MatmReport.fromYear;
                int fromMonth = Fino_MatmReport.fromMonth - 1;
                int fromDay = Fino_MatmReport.fromDay;
                DatePickerDialog toDialog = new DatePickerDialog(fragment, listener2, fromYear, fromMonth, fromDay);
                fragment.toDatePicker = toDialog;
                fragment.toDatePicker.show();
                break;
        }
    }
}
