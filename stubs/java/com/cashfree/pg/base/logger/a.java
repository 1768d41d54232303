// Stand-in for the Cashfree SDK's logger under its shrunk name com.cashfree.pg.base.logger.a (not
// served): c() gives the logger, b(tag, message) logs an error.
package com.cashfree.pg.base.logger;

import android.util.Log;

public class a {
    private static final a instance = new a();

    public static a c() {
        return instance;
    }

    public void b(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
