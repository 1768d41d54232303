package com.android.volley;

/**
 * The app's outlined Volley log calls (VolleyLog under the shrunk name).
 */
public final class u {

    private u() {
    }

    public static void b(String tag, String message) {
        VolleyLog.d(tag, message);
    }

    public static void d(String message) {
        VolleyLog.v(message);
    }
}
