package com.selbetix.ubercms_bc_sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's run-time settings, set in LoginActivity.onCreate.
 */
public final class AppSettings {
    public static String appName;
    public static String brandName;
    // Base URL of the services.
    public static String baseUrl;
    public static String versionName;
    // Drawable id of the app icon.
    public static int appIconId;

    private AppSettings() {
    }

    // Preferences that keep the messaging settings (proxy retention).
    public static SharedPreferences messagingPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
