package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.util.Log;

import com.example.commonutils.DateSelectionListener;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import java.util.Calendar;

/**
 * Helpers shared by the AES key schedules, the report screens' date fields and the payment
 * screens' error path.
 */
public class ByteConversionHelper extends SerializableBase {

    /**
     * The four bytes at offset as a little-endian int, the word order of the AES key schedule.
     */
    public static int readInt(int offset, byte[] bytes) {
        return (bytes[offset] & 0xff) | ((bytes[offset + 1] & 0xff) << 8)
                | ((bytes[offset + 2] & 0xff) << 16) | ((bytes[offset + 3] & 0xff) << 24);
    }

    /**
     * The one-tap guard of AppUtils: true once, then false until its delay has passed.
     */
    public static boolean claimFirstRun() {
        return AppUtils.claimFirstRun();
    }

    /**
     * Today as day/month/year, the form the date pickers write into the same fields.
     */
    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
    }

    /**
     * Opens a date picker on today's date; the chosen date goes to listener (month zero-based).
     */
    public static void showDatePicker(Activity activity, DateSelectionListener listener) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(activity, (view, year, month, day) -> listener.onDateSelected(year, month, day),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void showPicker(Activity activity, DateSelectionListener listener) {
        showDatePicker(activity, listener);
    }

    public static void showDialog(Activity activity, DateSelectionListener listener) {
        showDatePicker(activity, listener);
    }

    public static void dispatch(Activity activity, DateSelectionListener listener) {
        showDatePicker(activity, listener);
    }

    /**
     * Logs an error of the payment screens with the place (code) it was met.
     */
    public static void reportError(Object errorType, int code) {
        Log.e("PaymentError", errorType + " at " + code);
    }
}
