/*
 * Static wrappers that pass a tag and message straight to Android's Log at error, info or debug
 * level; the private constructor keeps the class from being instantiated.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.util.Log;

/**
 * The app's outlined log calls.
 */
public final class CmsLog {

    private CmsLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
