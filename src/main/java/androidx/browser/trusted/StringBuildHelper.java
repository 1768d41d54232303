/*
 * Static string helpers that append a fixed run of pieces to a builder or start a new one, plus a
 * debug log and a fragment-transaction starter. The finish methods change the given builder and
 * return its whole text, so the builder's earlier content comes first in the result. The start
 * methods return a new builder for the caller to keep appending to.
 */
package androidx.browser.trusted;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The app's outlined string-building helpers that the shrinker placed under this package name.
 */
public final class StringBuildHelper {

    private StringBuildHelper() {
    }

    // Appends a value and a closing tag and returns the finished text.
    public static String finishWith(StringBuilder builder, String value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /**
     * The int is appended in decimal, e.g. a builder holding "id=" with 42 and ";" returns
     * "id=42;".
     */
    public static String finishWithNumber(StringBuilder builder, int value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    public static String finishWithAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static void appendAll(String first, String second, String third, String fourth, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * first becomes the builder's initial content, then second and third follow: ("a", "b", "c")
     * yields a builder holding "abc".
     */
    public static StringBuilder startWith(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /**
     * Argument order differs from text order: the prefix comes first, then the number, then the
     * suffix, so (7, "n=", "!") gives "n=7!".
     */
    public static StringBuilder startWithNumber(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The number is appended after the message, with no separator, and logged at debug level under
     * the given tag.
     */
    public static void logNumber(int value, String message, String tag) {
        Log.d(tag, message + value);
    }

    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager same) {
        return manager.beginTransaction();
    }
}
