/*
 * Receives the date picked in a date picker dialog and stores it in the report activity's day,
 * month and year fields. It then shows the date as day/month/year in a view taken from the
 * activity's views field.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
  public final SolarReportActivity activity;

  public DatePickedListener(SolarReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int monthOfYear, int day) {

    activity.day = day;
    // DatePicker months count from zero, so one is added here. March arrives as 2 and is stored
    // and shown as 3.
    activity.month = monthOfYear + 1;
    activity.year = year;

    com.airbnb.lottie.manager.a manager = activity.views;

    TextView textView = (TextView) manager.d;
    textView.setText((CharSequence) (new StringBuilder()).append(activity.day).append("/").append(activity.month).append("/").append(activity.year));

  }
}
