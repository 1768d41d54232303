package androidx.core.widget;

import android.widget.EdgeEffect;

/**
 * EdgeEffect distance calls of API 31 under the shrunk name.
 */
public final class e {

    private e() {
    }

    public static float b(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    public static float c(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
