/*
 * Opens a date picker on PanReportActivity. Type 0 builds a DatePickerDialog at the activity's
 * current date with DatePickerListener type 6, and any other type passes the work to
 * DateFieldHelper.showDatePicker.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.view.View;

public final class PanReportClickListener implements View.OnClickListener {
    public final int type;
    public final PanReportActivity activity;

    public PanReportClickListener(PanReportActivity panReportActivity, int type) {
        this.type = type;
        this.activity = panReportActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                PanReportActivity panReportActivity = this.activity;
                // The activity keeps a one-based month while DatePickerDialog counts months from
                // 0, so 1 is subtracted: a stored 3 opens on March.
                new DatePickerDialog(
                        panReportActivity,
                        new com.example.commonutils.DatePickerListener(panReportActivity, 6),
                        panReportActivity.currentYear, panReportActivity.currentMonth - 1, panReportActivity.currentDay).show();
                return;
            }
            default: {
                PanReportActivity panReportActivity = this.activity;
                com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.showDatePicker(panReportActivity,
                        new com.google.firebase.crashlytics.internal.common.h(panReportActivity, 13));
                return;
            }
        }

    }
}
