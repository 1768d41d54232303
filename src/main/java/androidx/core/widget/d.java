package androidx.core.widget;

import android.widget.EdgeEffect;

/**
 * EdgeEffect pull below API 31 under the shrunk name.
 */
public final class d {

    private d() {
    }

    public static void a(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
