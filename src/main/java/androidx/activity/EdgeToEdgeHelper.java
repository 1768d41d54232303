package androidx.activity;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/**
 * The outlined edge-to-edge call of the KYC web screen: the content is laid out behind the
 * system bars.
 */
public final class EdgeToEdgeHelper {

    private EdgeToEdgeHelper() {
    }

    public static void layoutBehindSystemBars(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
