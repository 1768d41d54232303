package kotlin.text;

/**
 * StringsKt.toIntOrNull under the shrunk name.
 */
public final class q {

    private q() {
    }

    public static Integer B(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
