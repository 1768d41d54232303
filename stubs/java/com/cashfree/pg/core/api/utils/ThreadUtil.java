// Stand-in for com.cashfree.pg.core.api.utils.ThreadUtil (Cashfree payment gateway SDK, not served by Maven Central).
// Posts work to the main looper.
package com.cashfree.pg.core.api.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    public static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
