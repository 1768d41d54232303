package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.app.Activity;

import com.example.commonutils.DateSelectionListener;

/**
 * The ledger screens' date fields: opens the date picker for the field the listener fills.
 */
public class ActivityHelper {

    public static void runOnActivity(Activity activity, DateSelectionListener listener) {
        ByteConversionHelper.showDatePicker(activity, listener);
    }
}
