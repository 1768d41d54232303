package com.airbnb.lottie.utils;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Lottie's path utilities under the shrunk name: a is the shared scratch matrix, a(...) trims a
 * path.
 */
public final class k {
    public static final Matrix a = new Matrix();

    private k() {
    }

    public static void a(Path path, float start, float end, float offset) {
        Utils.applyTrimPathIfNeeded(path, start, end, offset);
    }
}
