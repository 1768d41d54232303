/*
 * Thin forwarders to StringsKt that take a trailing or leading mask argument, ignore it, and fill
 * in fixed defaults: the char overloads search case-sensitively, and lastIndexOf searches backward
 * from the last index without ignoring case.
 */
package kotlin.text;

/**
 * StringsKt calls of the app under the shrunk name (the int arguments are the default masks).
 */
public final class StringsDefaults {

    private StringsDefaults() {
    }

    public static int indexOf(String text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static int indexOf(String text, char ch, int startIndex, int mask) {
        return StringsKt.indexOf(text, ch, startIndex, false);
    }

    /**
     * Mask comes first here. For example, lastIndexOf(0, "a.b.c", ".") returns 3.
     */
    public static int lastIndexOf(int mask, String text, String other) {
        return StringsKt.lastIndexOf(text, other, StringsKt.getLastIndex(text), false);
    }

    public static boolean contains(String text, String other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains(String text, char ch) {
        return StringsKt.contains(text, ch, false);
    }

    /**
     * Count comes before the text: drop(2, "abc") gives "c".
     */
    public static String drop(int n, String text) {
        return StringsKt.drop(text, n);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
