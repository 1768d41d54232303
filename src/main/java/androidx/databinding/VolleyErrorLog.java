package androidx.databinding;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * The app's outlined Volley error log that the shrinker placed under this package name: the
 * request's alert code with the error text.
 */
public final class VolleyErrorLog {

    private VolleyErrorLog() {
    }

    public static void log(String code, Object[] args, VolleyError error) {
        VolleyLog.e(error, code, args);
    }
}
