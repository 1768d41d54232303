package com.selbetix.ubercms_bc_sdk.data;

import com.crashlytics.android.Crashlytics;

/**
 * The app's outlined exception report: printed, then logged to the crash reporter.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable printed, Throwable logged) {
        printed.printStackTrace();
        Crashlytics.logException(logged);
    }
}
