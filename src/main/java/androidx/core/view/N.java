package androidx.core.view;

import android.view.View;

/**
 * ViewCompat calls of the app under the shrunk name.
 */
public final class N {

    private N() {
    }

    public static void k(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    public static void l(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
