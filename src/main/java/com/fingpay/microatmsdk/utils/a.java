package com.fingpay.microatmsdk.utils;

import com.google.gson.Gson;

/**
 * The app's outlined helpers that the shrinker placed under this package name: the shared Gson
 * and a non-empty test.
 */
public final class a {
    public static final Gson a = new Gson();

    private a() {
    }

    // True when the text is neither null nor empty.
    public static boolean i(String text) {
        return text != null && !text.isEmpty();
    }
}
