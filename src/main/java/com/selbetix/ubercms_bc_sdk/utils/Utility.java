package com.selbetix.ubercms_bc_sdk.utils;

import android.content.Context;

import java.io.InputStream;

/**
 * The name the Bajaj agent and pay-by-cash tasks use for CmsUtils: the same media player,
 * progress dialog and parsing.
 */
public abstract class Utility extends CmsUtils {

    public static boolean isValidString(String s) {
        return isNotBlank(s);
    }

    public static Object parseResponse(InputStream stream, Class parseClass) {
        return parseJson(stream, parseClass);
    }

    public static void showProgress(Context context) {
        showProgressDialog(context);
    }

    public static void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * A reply stream has come back: the progress dialog is closed before it is read.
     */
    public static void onResponseReceived(Context context) {
        dismissProgressDialog();
    }
}
