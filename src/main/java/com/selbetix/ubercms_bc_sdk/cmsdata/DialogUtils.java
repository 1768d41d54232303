package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.app.Activity;

import com.example.commonutils.DateSelectionListener;

/**
 * The voucher report's date fields: opens the date picker for the field the listener fills.
 */
public class DialogUtils {

    public static void showDialog(Activity activity, DateSelectionListener listener) {
        ByteConversionHelper.showDatePicker(activity, listener);
    }
}
