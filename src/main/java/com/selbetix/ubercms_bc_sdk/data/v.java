package com.selbetix.ubercms_bc_sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's run-time settings, set in LoginActivity.onCreate: a = app name, b = brand name,
 * c = base URL of the services, d = version name, e = app icon drawable id.
 */
public final class v {
    public static String a;
    public static String b;
    public static String c;
    public static String d;
    public static int e;

    private v() {
    }

    // Preferences that keep the messaging settings (proxy retention).
    public static SharedPreferences c(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
