package kotlin.text;

/**
 * StringsKt startsWith and replace under the shrunk name.
 */
public final class r {

    private r() {
    }

    public static boolean F(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String E(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
