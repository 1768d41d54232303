/*
 * Handles three controls on PGSettlementReport by mode. Mode 0 goes back when ClickThrottle allows
 * the click. Mode 1 opens a from-date picker at PGSettlementReport's current date fields, and any
 * other mode opens a to-date picker at its selected date fields, each with its own
 * DatePickerListener mode.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.view.View;

public final class SettlementReportClickListener implements View.OnClickListener {
    public final int mode;
    public final PGSettlementReport report;

    public SettlementReportClickListener(PGSettlementReport sRReport, int mode) {
        this.mode = mode;
        this.report = sRReport;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    report.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            case 1:
                // DatePickerDialog takes months from 0, so the stored month minus one is passed: a
                // stored 12 opens at index 11.
                report.fromDatePicker = new DatePickerDialog(report, new DatePickerListener(10), PGSettlementReport.currentYear, PGSettlementReport.currentMonth - 1, PGSettlementReport.currentDay);
                report.fromDatePicker.show();
                return;
            default:
                report.toDatePicker = new DatePickerDialog(report, new DatePickerListener(11), PGSettlementReport.selectedYear, PGSettlementReport.selectedMonth - 1, PGSettlementReport.selectedDay);
                report.toDatePicker.show();
                return;
        }
    }
}
