package com.selbetix.ubercms_bc_sdk.data;

import android.os.SystemClock;
import android.util.Log;

/**
 * The app's click guard and response trace, outlined by the shrinker.
 */
public final class ClickThrottle {
    private static long lastClickTime;

    private ClickThrottle() {
    }

    // False for a second tap within a second of the last accepted one.
    public static boolean allowClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 1000) return false;
        lastClickTime = now;
        return true;
    }

    // Logs a reply under its request tag with the handler's code.
    public static void logReply(String code, String response, String tag) {
        Log.d(tag, code + " : " + response);
    }
}
