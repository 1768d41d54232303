package com.selbetix.ubercms_bc_sdk.data;

/**
 * The app's outlined appender of a value and the tag that follows it.
 */
public final class n {

    private n() {
    }

    public static void a(StringBuilder builder, String value, String tail) {
        builder.append(value);
        builder.append(tail);
    }
}
