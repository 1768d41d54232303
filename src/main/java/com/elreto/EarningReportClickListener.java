/*
 * Handles clicks for the earning report screen, with the action picked by the index given at
 * construction. Index 0 performs a throttled back press; any other index opens a date range picker
 * whose start and end are both set to the report's current calendar date, with the report handed
 * to the picker.
 */
package com.elreto;

import android.view.View;

import java.util.Calendar;

public final class EarningReportClickListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final EarningReport report;

    public EarningReportClickListener(EarningReport report, int actionId) {
        this.actionId = actionId;
        this.report = report;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // When the throttle refuses, the click is ignored.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    this.report.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            default:
                // Open the date picker with both ends of the range set to the report's date
                EarningReport earningReport = this.report;
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the month stays
                // 0-based because it is copied from one Calendar to another.
                int year = earningReport.calendar.get(1);
                int month = earningReport.calendar.get(2);
                int day = earningReport.calendar.get(5);
                com.borax12.materialdaterangepicker.date.f datePicker = new com.borax12.materialdaterangepicker.date.f();
                datePicker.c_3 = earningReport;
                Calendar startCalendar = datePicker.a;
                startCalendar.set(1, year);
                startCalendar.set(2, month);
                startCalendar.set(5, day);
                Calendar endCalendar = datePicker.b;
                endCalendar.set(1, year);
                endCalendar.set(2, month);
                endCalendar.set(5, day);
                datePicker.B = false;
                datePicker.C = -1;
                datePicker.D = true;
                datePicker.E = false;
                datePicker.A = true;
                datePicker.a();
                datePicker.setAllowEnterTransitionOverlap(true);
                datePicker.setAllowReturnTransitionOverlap(true);
                // Shown through the report's framework fragment manager under the tag
                // "Datepickerdialog".
                datePicker.show(earningReport.getFragmentManager(), "Datepickerdialog");
                return;
        }
    }
}
