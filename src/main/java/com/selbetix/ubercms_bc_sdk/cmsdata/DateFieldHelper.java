package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.app.DatePickerDialog;
import android.content.Context;

import com.example.commonutils.DatePickerListener;
import com.example.commonutils.DateSelectionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The report screens' outlined date helpers.
 */
public final class DateFieldHelper {

    private DateFieldHelper() {
    }

    // Today as the date fields show it: day/month/year without padding.
    public static String today() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
    }

    // A date field's day/month/year text as year-month-day; text that is no such date is kept.
    public static String toIsoDate(String date) {
        try {
            SimpleDateFormat shown = new SimpleDateFormat("d/M/yyyy", Locale.US);
            shown.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(shown.parse(date.trim()));
        } catch (ParseException e) {
            return date;
        }
    }

    // Date picker opened on today; the chosen date goes to the listener.
    public static void showDatePicker(Context context, DateSelectionListener listener) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerListener(listener, 0), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
