package okhttp3.internal;

import java.util.TimeZone;

/**
 * okhttp's shared UTC time zone under the shrunk name.
 */
public final class b {
    public static final TimeZone e = TimeZone.getTimeZone("GMT");

    private b() {
    }
}
