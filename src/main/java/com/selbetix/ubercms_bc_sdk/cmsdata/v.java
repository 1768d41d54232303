package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.util.Log;

/**
 * The app's outlined log calls.
 */
public final class v {

    private v() {
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void g(String tag, String message) {
        Log.d(tag, message);
    }
}
