// Stand-in for the Fabric Crashlytics kit (com.crashlytics.android.Crashlytics, not served by Maven Central):
// exceptions handed to it are only written to the log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "logException", throwable);
    }
}
