/*
 * Routes a date chosen in a DatePickerDialog to one of several screens, chosen by the mode given
 * at construction. The target object is cast to whatever type that mode expects, so a mode and
 * target that don't match fail with a ClassCastException only when the user sets a date. Modes 0
 * and 1 forward the raw picker values to a callback. Modes 2 to 5 store day, month and year in
 * static fields of the report activities and write them into a text view. Mode 6 does the same on
 * a PanReportActivity instance, and any other mode writes into the receipt date text of a
 * CmsMuthootScreen.
 */
package com.example.commonutils;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elreto.CourierReportActivity;
import com.elreto.DatePickerOpener;
import com.elreto.MAtmReportClickListener;
import com.elreto.MAtmReportActivity;
import com.elreto.PanReportActivity;
import com.elreto.ResponseHandler;
import com.selbetix.ubercms_bc_sdk.CmsMuthootScreen;
import com.selbetix.ubercms_bc_sdk.ScreenClickListener2;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Selects the branch in onDateSet; any value outside 0 to 6 takes the default branch.
     */
    public final int mode;
    /**
     * Receives the result; its runtime type must match the cast used by the chosen mode.
     */
    public final Object target;

    public DatePickerListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.mode) {
            // The month is forwarded as the picker gives it, zero-based (0 for January), unlike
            // the branches below, which add one.
            case 0:
                ((DateSelectionListener) this.target).onDateSelected(year, month, dayOfMonth);
                return;
            case 1:
                ((ResponseHandler) this.target).onDateSelected(year, month, dayOfMonth);
                return;
            case 2:
                {
                    // These are static fields, so this start date is shared by all
                    // CourierReportActivity instances rather than held per screen.
                    CourierReportActivity.currentDay = dayOfMonth;
                    // The picker month is zero-based, so adding one stores the calendar month:
                    // month index 2 is stored as 3.
                    CourierReportActivity.currentMonth = month + 1;
                    CourierReportActivity.currentYear = year;
                    // The view is reached through the activity held by the DatePickerOpener
                    // target, so that target must still reference an activity with its binding
                    // set.
                    TextView dateView = ((DatePickerOpener) this.target).activity.binding.textView1;
                    StringBuilder builder = new StringBuilder();
                    builder.append(CourierReportActivity.currentDay);
                    builder.append("/");
                    builder.append(CourierReportActivity.currentMonth);
                    builder.append("/");
                    // The year is passed to ScreenHelper.appendYearAndShow together with a space,
                    // the view and the builder, which is given twice; for day 5 and month index 2
                    // the builder holds 5/3/ at this point.
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendYearAndShow(builder, CourierReportActivity.currentYear, " ",
                            dateView, builder);
                    return;
                }
            case 3:
                {
                    // Same steps as case 2, but for the second date, kept in the selected* fields
                    // and shown in textView2.
                    CourierReportActivity.selectedDay = dayOfMonth;
                    CourierReportActivity.selectedMonth = month + 1;
                    CourierReportActivity.selectedYear = year;
                    TextView dateView = ((DatePickerOpener) this.target).activity.binding.textView2;
                    StringBuilder builder = new StringBuilder();
                    builder.append(CourierReportActivity.selectedDay);
                    builder.append("/");
                    builder.append(CourierReportActivity.selectedMonth);
                    builder.append("/");
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendYearAndShow(builder, CourierReportActivity.selectedYear, " ",
                            dateView, builder);
                    return;
                }
            case 4:
                {
                    // Same start-date handling as case 2, but stored on MAtmReportActivity and
                    // shown in fromDateText.
                    MAtmReportActivity.fromDay = dayOfMonth;
                    MAtmReportActivity.fromMonth = month + 1;
                    MAtmReportActivity.fromYear = year;
                    TextView dateView = ((MAtmReportClickListener) this.target).activity.fromDateText;
                    StringBuilder builder = new StringBuilder();
                    builder.append(MAtmReportActivity.fromDay);
                    builder.append("/");
                    builder.append(MAtmReportActivity.fromMonth);
                    builder.append("/");
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendYearAndShow(builder, MAtmReportActivity.fromYear, " ",
                            dateView, builder);
                    return;
                }
            case 5:
                {
                    // End-date counterpart of case 4, shown in toDateText.
                    MAtmReportActivity.toDay = dayOfMonth;
                    MAtmReportActivity.toMonth = month + 1;
                    MAtmReportActivity.toYear = year;
                    TextView dateView = ((MAtmReportClickListener) this.target).activity.toDateText;
                    StringBuilder builder = new StringBuilder();
                    builder.append(MAtmReportActivity.toDay);
                    builder.append("/");
                    builder.append(MAtmReportActivity.toMonth);
                    builder.append("/");
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendYearAndShow(builder, MAtmReportActivity.toYear, " ",
                            dateView, builder);
                    return;
                }
            case 6:
                // Unlike modes 2 to 5, the date is kept on this activity instance rather than in
                // static fields, and the text is built inline.
                PanReportActivity panReportActivity = (PanReportActivity) this.target;
                panReportActivity.currentDay = dayOfMonth;
                panReportActivity.currentMonth = month + 1;
                panReportActivity.currentYear = year;
                // Numbers are not zero-padded, so day 5 with month index 2 shows as 5/3/ followed
                // by the year.
                panReportActivity.binding.textView1.setText(panReportActivity.currentDay + "/" + panReportActivity.currentMonth + "/" + panReportActivity.currentYear);
                return;
            // Any mode not listed above lands here, so the target must be a ScreenClickListener2
            // whose screen is a CmsMuthootScreen; dashes are used, so day 5 with month index 2
            // shows as 5-3- followed by the year.
            default:
                ((CmsMuthootScreen) ((ScreenClickListener2) this.target).screen).receiptDateText.setText(Integer.toString(dayOfMonth) + "-" + Integer.toString(month + 1) + "-" + Integer.toString(year));
                return;
        }
    }
}
