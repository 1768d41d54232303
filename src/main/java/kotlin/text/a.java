package kotlin.text;

import java.nio.charset.Charset;

/**
 * Charsets under the shrunk name: a = UTF-8.
 */
public final class a {
    public static final Charset a = Charsets.UTF_8;

    private a() {
    }
}
