package com.airbnb.lottie.utils;

/**
 * Lottie's logger calls under the shrunk name: a() is the debug line (its text was dropped),
 * b() a warning.
 */
public final class c {

    private c() {
    }

    public static void a() {
    }

    public static void b(String message) {
        Logger.warning(message);
    }
}
