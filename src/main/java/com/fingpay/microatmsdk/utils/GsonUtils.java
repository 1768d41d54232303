package com.fingpay.microatmsdk.utils;

import com.google.gson.Gson;

/**
 * The app's outlined helpers that the shrinker placed under this package name: the shared Gson
 * and a non-empty test.
 */
public final class GsonUtils {
    public static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    // True when the text is neither null nor empty.
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
