package com.selbetix.ubercms_bc_sdk.data;

import android.os.SystemClock;
import android.util.Log;

/**
 * The app's click guard and response trace, outlined by the shrinker.
 */
public final class b {
    public static long a;

    private b() {
    }

    // False for a second tap within a second of the last accepted one.
    public static boolean e() {
        long now = SystemClock.elapsedRealtime();
        if (a != 0 && now - a < 1000) return false;
        a = now;
        return true;
    }

    // Logs a reply under its request tag with the handler's code.
    public static void b(String code, String response, String tag) {
        Log.d(tag, code + " : " + response);
    }
}
