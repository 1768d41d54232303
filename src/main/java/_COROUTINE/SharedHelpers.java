package _COROUTINE;

import android.content.Context;

/**
 * App helpers that the shrinker placed under this package name: an outlined appender, the
 * millisecond clamp of duration conversion, and the application context the Bluetooth client keeps.
 */
public final class SharedHelpers {
    public static Context appContext;

    private SharedHelpers() {
    }

    // Appends value, tag, value, tag.
    public static void appendFour(String first, String second, String third, String fourth, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    // Clamps milliseconds to the range a duration holds in millisecond form.
    public static long clampMillis(long millis) {
        return Math.max(-4611686018427387903L, Math.min(4611686018427387903L, millis));
    }
}
