package android.support.v4.media.session;

/**
 * The app's outlined appender that the shrinker placed under this package name.
 */
public final class a {

    private a() {
    }

    // Appends value, tag, value, tag.
    public static void a(String first, String second, String third, String fourth, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
