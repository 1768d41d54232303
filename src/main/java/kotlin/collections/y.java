package kotlin.collections;

import android.content.Context;

/**
 * App class that the shrinker placed under this package name. Its static a(...) is the outlined
 * tail of a request body; an instance is the (empty) model the CMS screens read cached data into.
 */
public class y {

    // Appends the last value and the closing tags and returns the finished body.
    public static String a(StringBuilder builder, String value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    // Proxy-notification setup of the messaging start; the platform's setting is kept as it is.
    public static void e(Context context) {
    }
}
